set -e
T=target; rm -rf $T/aarres $T/generated-sources/r; mkdir -p $T/generated-sources/r $T/test-classes/com/android/tools $T/classes
mkdir -p $T/aarres; for f in $T/aar/*.aar; do n=$(basename $f .aar); mkdir -p $T/aarres/$n; unzip -qo $f -d $T/aarres/$n; done; python3 build/fixres.py $T/aarres
S=""; P=""
for d in $T/aarres/*/; do [ -d $d/res ] && [ $(basename $d) != support-compat-28.0.0 ] && S="$S -S $d/res"; P="$P:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)"; [ -f $d/classes.jar ] && (cd $T/classes && unzip -qo ../../$d/classes.jar -x 'META-INF/*'); done
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets $S -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r --extra-packages "${P#:}" -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=viewpassword.wifi.wifipasswordviewergenerate
P
find $T/generated-sources/r -name R.java | xargs sed -i -E 's/^(\s*public static int ColorStateListItem_)lStar = ([0-9]+);/&\n\1android_lStar = \2;/'
