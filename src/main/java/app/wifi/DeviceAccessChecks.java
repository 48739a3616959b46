package app.wifi;

import android.content.Context;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

public abstract class DeviceAccessChecks {
    public static boolean isCameraPermissionGranted(Context context) {
        // 0 is PackageManager.PERMISSION_GRANTED.
        return ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") == 0;
    }

    public static boolean isGpsProviderEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService("location");
        // Any exception from the provider check is reported as GPS off.
        try {
            return locationManager.isProviderEnabled("gps");
        } catch (Exception ignored) {
            return false;
        }
    }

    public static boolean hasLocationPermission(Context context) {
        // True only when both coarse and fine location are granted.
        return ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0 && ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0;
    }
}
