// Stand-in for the Google Mobile Ads SDK's MobileAds: no ad is ever served; initialize only records
// that the SDK was started.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {

    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";

    private static boolean initialized;

    private MobileAds() {
    }

    public static void initialize(Context context) {
        if (context == null) {
            throw new NullPointerException("context must not be null");
        }
        if (!initialized) {
            initialized = true;
            Log.i("Ads", "Mobile Ads stand-in initialized for " + context.getPackageName());
        }
    }
}
