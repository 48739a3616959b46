/*
 * Shows, for one network passed in through the "scan_result" extra, four indicator rows judged
 * from the capabilities string of the matching entry in the latest Wi-Fi scan results. Pressing
 * start hides the icons and shows spinners. Two seconds later it reads WifiManager's cached scan
 * results and sets each row from substring checks; no new scan is started. Without location
 * permission the screen closes before any listener is attached.
 */
package viewpassword.wifi.wifipasswordviewergenerate.WifiScreens;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import app.wifi.DeviceAccessChecks;
import app.wifi.TransitionUtils;
import app.wifi.WifiUtils;

import app.binding.SecurityCheckBinding;

import app.ads.AdsInitializer;

import viewpassword.wifi.wifipasswordviewergenerate.R;

public class ScreenSecurityCheck extends AppCompatActivity {
    SecurityCheckBinding binding;
    WifiManager wifiManager;
    /**
     * The network being checked; only its SSID is used, to find matching entries among the scan
     * results.
     */
    ScanResult scanResult;
    private AdView adView;
    OnBackPressedCallback backCallback=new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            finish();
            TransitionUtils.applyFadeTransition(ScreenSecurityCheck.this);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=SecurityCheckBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        AdsInitializer.initialize(this,"");
        if (WifiUtils.isWifiOrMobileConnected(this)) {
            binding.headerLayout.setVisibility(View.VISIBLE);
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.bannerAdUnitId));
            binding.adContainer.addView(adView);
            loadAd();
        }else {
            binding.headerLayout.setVisibility(View.GONE);
        }
        // getScanResults needs location permission. Without it the screen finishes, and the return
        // skips the rest of onCreate.
        if(!DeviceAccessChecks.hasLocationPermission(this)){
            finish();
            TransitionUtils.applyFadeTransition(this);
            return;
        }

        getOnBackPressedDispatcher().addCallback(backCallback);


        // Expects a ScanResult parcelable under the "scan_result" key.
        scanResult = getIntent().getParcelableExtra("scan_result");
        binding.includedInfo.backButton.setVisibility(View.VISIBLE);
        binding.includedInfo.titleText.setText("Check Security");

        binding.ssidText.setText(scanResult.SSID);
        wifiManager=(WifiManager) getSystemService(WIFI_SERVICE);
        setupListeners();
    }
    /**
     * Converts the display width to dp for the adaptive banner. For example, 720 px at density 2.0
     * gives 360.
     */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void onBackClick(View view){
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Runs after the 2 second delay. The start button comes back so the check can be run again.
     */
    private void showResults(){
        updateSecurityIcons();
        binding.startButton.setVisibility(View.VISIBLE);
        binding.scanningLayout.setVisibility(View.GONE);
    }
    /**
     * Resets all four rows to spinners with hidden icons, then schedules showResults 2000 ms later
     * on the main looper.
     */
    private void onStartCheckClick(View view){
        binding.startButton.setVisibility(View.GONE);
        binding.scanningLayout.setVisibility(View.VISIBLE);
        binding.wpa2Icon.setVisibility(View.INVISIBLE);
        binding.ccmpIcon.setVisibility(View.INVISIBLE);
        binding.rsnIcon.setVisibility(View.INVISIBLE);
        binding.wpsIcon.setVisibility(View.INVISIBLE);
        binding.wpa2Progress.setVisibility(View.VISIBLE);
        binding.ccmpProgress.setVisibility(View.VISIBLE);
        binding.rsnProgress.setVisibility(View.VISIBLE);
        binding.wpsProgress.setVisibility(View.VISIBLE);
        new Handler().postDelayed(()->showResults(),2000);
    }
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // Set the adaptive ad size on the ad view.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Start loading the ad.
        adView.loadAd(adRequest);
    }
    private void setupListeners(){
        binding.includedInfo.backButton.setOnClickListener(view -> onBackClick(view));
        binding.startButton.setOnClickListener(view -> onStartCheckClick(view));
    }
    private void updateSecurityIcons() {
        // These are the results of the system's last scan; this method does not request a new one.
        List<ScanResult> scanResults = wifiManager.getScanResults();


            // Matches on SSID text alone, so every entry with the same name is applied in turn and
            // the last one in the list decides the icons. If nothing matches, the spinners stay
            // visible and the icons stay hidden.
            for (ScanResult result : scanResults) {
                if (result.SSID.equals(scanResult.SSID)) {
                    // Only WPA2 or RSN counts; the old WPA alone does not. For
                    // "[WPA2-PSK-CCMP][RSN-PSK-CCMP][ESS]" the first three rows all show the good
                    // icon.
                    boolean isWPA2 = result.capabilities.contains("WPA2") ||
                            result.capabilities.contains("RSN");
                    binding.wpa2Progress.setVisibility(View.INVISIBLE);
                    binding.wpa2Icon.setVisibility(View.VISIBLE);
                    binding.wpa2Icon.setImageResource(isWPA2 ? R.drawable.goodIcon : R.drawable.badIcon);

                    // The weak TKIP cipher alone does not count.
                    boolean isCCMP = result.capabilities.contains("CCMP");
                    binding.ccmpProgress.setVisibility(View.INVISIBLE);
                    binding.ccmpIcon.setVisibility(View.VISIBLE);
                    binding.ccmpIcon.setImageResource(isCCMP ? R.drawable.goodIcon : R.drawable.badIcon);

                    // CCMP alone is enough for this row. For "[WPA-PSK-CCMP][ESS]", the RSN and
                    // CCMP rows get the good icon but the WPA2 row gets the bad one.
                    boolean hasRSN = result.capabilities.contains("RSN") ||
                            result.capabilities.contains("CCMP");
                    binding.rsnProgress.setVisibility(View.INVISIBLE);
                    binding.rsnIcon.setVisibility(View.VISIBLE);
                    binding.rsnIcon.setImageResource(hasRSN ? R.drawable.goodIcon : R.drawable.badIcon);
                    // WPS is a known weakness: a capability string containing "WPS" gives the bad
                    // icon here. Without it the good icon is shown.
                    boolean isWPSEnabled = result.capabilities.contains("WPS");
                    binding.wpsProgress.setVisibility(View.INVISIBLE);
                    binding.wpsIcon.setVisibility(View.VISIBLE);
                    binding.wpsIcon.setImageResource(isWPSEnabled ? R.drawable.badIcon : R.drawable.goodIcon);
                }
        }


        // Runs whether or not any entry matched.
        binding.startButton.setImageResource(R.drawable.startIcon);
    }
}
