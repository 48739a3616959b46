/*
 * Builds a text listing of Wi-Fi channels for the 2.4, 5 and 6 GHz bands, shows it, and lets the
 * user share it as plain text. On creation it checks connectivity once. When connected, it reveals
 * the ad area, starts loading an interstitial and adds a banner sized to the screen width;
 * otherwise it hides the ad area. The interstitial lives in a static field shared by all
 * instances: a successful load fills it, a failed load clears it, and the show callback clears it
 * once the ad appears. System back presses and the toolbar back button both reach one callback,
 * which tries to show the interstitial and then closes the screen with a fade.
 */
package viewpassword.wifi.wifipasswordviewergenerate.WifiScreens;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Arrays;
import java.util.List;

import app.wifi.TransitionUtils;
import app.wifi.WifiUtils;

import app.binding.ScreenAllWifiSinglesBinding;

import app.ads.AdsInitializer;

import viewpassword.wifi.wifipasswordviewergenerate.R;

public class ScreenAllWifiSingles extends AppCompatActivity {
    ScreenAllWifiSinglesBinding binding;
    /**
     * Enabled from construction and registered in onCreate, so it replaces the default back
     * handling for this screen.
     */
    OnBackPressedCallback backCallback =new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            showInterstitialAd(ScreenAllWifiSingles.this);
            finish();
            TransitionUtils.applyFadeTransition(ScreenAllWifiSingles.this);
        }
    };

    /**
     * Each list is appended via List.toString, so it prints bracketed and comma-separated, and its
     * size() supplies the count shown in the text (14 here).
     */
    List<Integer> channels24GHz = Arrays.asList(
            // 2.4 GHz channels
            1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14
    );
    /**
     * Holds 50 entries, so the text reads "50 total".
     */
    List<Integer> channels5GHz = Arrays.asList(
            // 5 GHz channels
            32, 34, 36, 38, 40, 42, 44, 46, 48,
            50, 52, 54, 56, 58, 60, 62, 64,
            100, 102, 104, 106, 108, 110, 112, 114,
            116, 118, 120, 122, 124, 126, 128,
            130, 132, 134, 136, 138, 140, 142, 144,
            149, 151, 153, 155, 157, 159, 161, 165,
            167, 169
    );
    /**
     * Runs from 1 to 233 in steps of 4, which gives 59 entries.
     */
    List<Integer> channels6GHz = Arrays.asList(
            // 6 GHz channels (Wi-Fi 6E & Wi-Fi 7)
            1, 5, 9, 13, 17, 21, 25, 29,
            33, 37, 41, 45, 49, 53, 57, 61,
            65, 69, 73, 77, 81, 85, 89, 93,
            97, 101, 105, 109, 113, 117,
            121, 125, 129, 133, 137, 141,
            145, 149, 153, 157, 161, 165,
            169, 173, 177, 181, 185, 189,
            193, 197, 201, 205, 209, 213,
            217, 221, 225, 229, 233
    );
    private AdView adView;
    static  String adsLogTag="adsLog";
    /**
     * Static, so an ad loaded by any activity through loadInterstitialAd can be shown by any later
     * caller of showInterstitialAd.
     */
    private static InterstitialAd interstitialAd;
    static void setInterstitialAd(InterstitialAd ad){interstitialAd=ad;}


    /**
     * Converts the screen width to dp. For example, 1080 px at density 2.625 gives 411.43, which
     * the int cast truncates to 411.
     */
    private AdSize computeAdSize() {

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        // banner width in dp
        int adWidth = (int) (adWidthPixels / density);

        // The SDK chooses the banner height for that width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    private void onBackClicked(View view) {
        // Going through the dispatcher makes the toolbar button run backCallback, so it behaves
        // the same as a system back press.
        getOnBackPressedDispatcher().onBackPressed();
    }
    private void shareChannels(View view) {
        Intent share=new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // Shares whatever the text view currently holds, which is the listing set in onCreate.
        share.putExtra(Intent.EXTRA_TEXT,binding.channelsText.getText().toString());
        startActivity(Intent.createChooser(share,"Share using"));
    }
    private void loadBannerAd(){
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = computeAdSize();
        // The size is set before loadAd. adView only exists when onCreate found a network, so this
        // is only called from that branch.
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }
    public static void loadInterstitialAd(Activity activity){
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous, so the static field keeps its previous value until one of these
        // callbacks runs.
        InterstitialAd.load(activity,activity.getString(R.string.interstitialAdUnitId), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Clearing on failure makes showInterstitialAd skip the ad rather than use
                        // a stale one.
                        setInterstitialAd(null);
                        Log.i(adsLogTag,loadAdError.getMessage());
                    }
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        setInterstitialAd(ad);
                        Log.i(adsLogTag,"onAdLoaded");
                    }
                });
    }
    public static void  showInterstitialAd(Activity activity){
        // The field is null when nothing has loaded or the last ad was already shown; in that case
        // the back press just finishes the screen.
        if (interstitialAd!=null){
        interstitialAd.show(activity);
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    Log.i(adsLogTag,"onAdDismissed");
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    Log.i(adsLogTag,adError.getMessage());
                }



                @Override
                public void onAdShowedFullScreenContent() {
                    // Once shown, the ad is dropped, and showing another requires a new
                    // loadInterstitialAd call.
                    setInterstitialAd(null);
                    Log.i(adsLogTag,"onAdShowedFullScreen");
                }
            });
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ScreenAllWifiSinglesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        AdsInitializer.initialize(this, "");
        // Connectivity is checked only here, so the ads stay hidden for this screen's lifetime
        // even if the network returns later.
        boolean networkAvailable = WifiUtils.isWifiOrMobileConnected(this);
        if (networkAvailable) {
            binding.adLayout.setVisibility(View.VISIBLE);
            loadInterstitialAd(this);
                adView = new AdView(this);
                adView.setAdUnitId(getString(R.string.bannerAdUnitId));
                binding.adContainer.addView(adView);
                loadBannerAd();
        }
        else {
            binding.adLayout.setVisibility(View.GONE);
        }

        getOnBackPressedDispatcher().addCallback(backCallback);
        binding.toolbar.backButton.setVisibility(View.VISIBLE);
        binding.toolbar.titleText.setText("All Wi-Fi Channels");
        binding.toolbar.backButton.setOnClickListener(this::onBackClicked);
        // The counts come from the list sizes, so editing a list keeps the text consistent.
        StringBuilder sb = new StringBuilder();
        sb.append("\ud83d\udcf6 Universal Wi-Fi Channels\n\n")
                .append("\ud83d\udd35 2.4 GHz Band:\n")
                .append("\u2022 Channels (").append(channels24GHz.size()).append(" total): ").append(channels24GHz).append("\n")
                .append("\u2022 Notes: Available worldwide. Channel 14 is only permitted in Japan.\n\n")

                .append("\ud83d\udfe2 5 GHz Band:\n")
                .append("\u2022 Channels (").append(channels5GHz.size()).append(" total): ").append(channels5GHz).append("\n")
                .append("\u2022 Notes: Includes DFS (Dynamic Frequency Selection) channels which may be restricted in some countries. Channels 149\u2013165 are generally non-DFS.\n\n")

                .append("\ud83d\udfe0 6 GHz Band (Wi-Fi 6E / Wi-Fi 7):\n")
                .append("\u2022 Channels (").append(channels6GHz.size()).append(" total): ").append(channels6GHz).append("\n")
                .append("\u2022 Notes: Supported in Wi-Fi 6E and 7. Channel availability may vary by region (e.g., FCC vs ETSI). Range: 5955 MHz to 7115 MHz.");

        binding.channelsText.setText(sb);
        binding.shareButton.setOnClickListener(this::shareChannels);
    }
}
