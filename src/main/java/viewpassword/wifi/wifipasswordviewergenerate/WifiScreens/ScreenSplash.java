/*
 * Launch screen that shows a full-screen layout, starts the app's SDKs, begins loading an
 * interstitial ad and schedules a one-shot notification broadcast for 9:30 the next day. After 3.5
 * seconds it opens the home screen, shows the interstitial if one has loaded, and finishes. The
 * interstitial sits in a static field shared by the loader and the shower: a successful load
 * stores it, a failed load clears it, and showing it clears it again. Because the field is static
 * and both methods are public, other screens can load and show ads through this class too.
 */
package viewpassword.wifi.wifipasswordviewergenerate.WifiScreens;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.google.firebase.FirebaseApp;

import app.ads.AdsInitializer;

import app.binding.ActivitySplashBinding;

import app.wifi.TransitionUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import java.util.Calendar;

import viewpassword.wifi.wifipasswordviewergenerate.R;
import viewpassword.wifi.wifipasswordviewergenerate.WifiUtils.DailyNotification;

@SuppressLint("CustomSplashScreen")
public class ScreenSplash extends AppCompatActivity {
    ActivitySplashBinding binding;
    static String logTag = "adsLog";
    /**
     * Static, so a loaded ad outlives this activity; null means no ad is ready to show.
     */
    private static InterstitialAd interstitialAd;
    /** Holds the move to home; onDestroy drops it when the splash is left early. */
    private final Handler homeHandler = new Handler();

    static void setInterstitialAd(InterstitialAd interstitialAd) {
        ScreenSplash.interstitialAd = interstitialAd;
    }

    /**
     * Starts home first and then shows the interstitial on this activity before finishing it. If
     * no ad has loaded by now, home simply opens with no ad.
     */
    private void openHome() {
        startActivity(new Intent(this, ScreenHome.class));
        showInterstitialAd(this);
        finish();
        TransitionUtils.applyEnterTransition(this);
    }

    /**
     * Loading is asynchronous, so the field changes only inside these callbacks; until onAdLoaded
     * runs, showInterstitialAd sees null and does nothing.
     */
    public static void loadInterstitialAd(Activity activity) {
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(activity, activity.getString(R.string.interstitialAdUnitId), adRequest,
            new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    storeLoadedAd(ad);
                }

                public void storeLoadedAd(InterstitialAd ad) {
                    ScreenSplash.setInterstitialAd(ad);
                    Log.i(logTag, "onAdLoaded");
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    ScreenSplash.setInterstitialAd(null);
                    Log.i(logTag, loadAdError.getMessage());
                }
            });
    }

    public static void showInterstitialAd(Activity activity) {
        if (interstitialAd != null) {
            interstitialAd.show(activity);
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    Log.i(logTag, "onAdDismissed");
                }

                // Clearing the field on show means a later showInterstitialAd call does nothing
                // until loadInterstitialAd stores a new ad.
                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                    ScreenSplash.setInterstitialAd(null);
                    Log.i(logTag, "onAdShowedFullScreen");
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    Log.i(logTag, adError.getMessage());
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        FirebaseApp.initializeApp(ScreenSplash.this);

        AdsInitializer.initialize(this,"");


        loadInterstitialAd(this);

        // Sets today's date to 9:30:00 local time; milliseconds are left as they are.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 9);
        calendar.set(Calendar.MINUTE, 30);
        calendar.set(Calendar.SECOND, 0);

        // The same request code, 0, and the same intent give back the same PendingIntent on every
        // launch. AlarmManager.set then replaces the earlier alarm instead of adding another one.
        Intent intent = new Intent(this, DailyNotification.class);

        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

        PendingIntent pendingIntent;
        // From Android 12 on, a PendingIntent must declare whether it is mutable, so
        // FLAG_IMMUTABLE is added there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // Always adds a full day to today's 9:30, so opening the app at 08:00 schedules the alarm
        // for tomorrow at 9:30, not for today.
        long triggerTime = calendar.getTimeInMillis() + (24 * 60 * 60 * 1000); // Add 24 hours

        // set is inexact on modern Android, so the broadcast may arrive somewhat after
        // triggerTime.
        alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);



        // If the interstitial has not loaded within these 3500 ms, home opens without it.
        homeHandler.postDelayed(this::openHome, 3500);

    }

    @Override
    protected void onDestroy() {
        // Drops the pending openHome, so leaving the splash early does not launch the home screen
        // afterwards.
        homeHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
