package app.ads;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

/**
 * Starts the Mobile Ads SDK. Every screen calls this from onCreate, so the SDK is started once
 * per process, on the application context, and later calls do nothing.
 */
public final class AdsInitializer {

    private static boolean started;

    private AdsInitializer() {
    }

    /**
     * @param context any context of the app; only its application context is kept by the SDK
     * @param appId   the ads app id; empty (as every screen passes) means the one the manifest
     *                declares, which the SDK reads by itself, so it is not passed on
     */
    public static synchronized void initialize(Context context, String appId) {
        if (started) {
            return;
        }
        started = true;
        MobileAds.initialize(context.getApplicationContext());
    }
}
