/*
 * Shows the app's settings screen. When a network is connected at creation it adds an adaptive
 * banner ad, and it hides the ad area otherwise. Paired views, a text and a button, share one
 * action each: toggling the FAQ section, opening QR history, sharing the app, rating and opening
 * the privacy policy. Back handling goes through one dispatcher callback that finishes the
 * activity with a fade.
 */
package viewpassword.wifi.wifipasswordviewergenerate.WifiScreens;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import app.binding.SettingsBinding;
import app.wifi.AppPreferences;
import app.wifi.TransitionUtils;
import app.wifi.WifiUtils;

import app.ads.AdsInitializer;

import viewpassword.wifi.wifipasswordviewergenerate.R;
import viewpassword.wifi.wifipasswordviewergenerate.WifiRatingLib.AppRater;

public class ScreenSettings extends AppCompatActivity {

    /**
     * Enabled from construction and registered in onCreate, so every back press ends here,
     * including the header back button routed through onBackClick. The fade is applied after
     * finish() so it animates this activity's exit.
     */
    OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            finish();
            TransitionUtils.applyFadeTransition(ScreenSettings.this);
        }
    };
    SettingsBinding binding;
    private AdView adView;
    AppPreferences preferences;

    /**
     * Sends the header button through the dispatcher so it takes the same path as system back
     * rather than calling finish() directly.
     */
    private void onBackClick(View v) {
        getOnBackPressedDispatcher().onBackPressed();
    }

    private void onFaqToggleClick(View v) {
        toggleSection();
    }

    private void onPrivacyTextClick(View v) {
        openPrivacyPolicy();
    }

    private void onHelpToggleClick(View v) {
        toggleSection();
    }

    private void onQrHistoryClick(View v) {
        openQrHistory();
    }

    private void onHistoryButtonClick(View v) {
        openQrHistory();
    }

    private void onShareTextClick(View v) {
        shareApp();
    }

    private void onShareButtonClick(View v) {
        shareApp();
    }

    private void onRateClick(View v) {
        AppRater.showRateDialog(this, R.layout.rate_dialog_layout, R.id.rate_later_button);
    }

    /**
     * performClick runs the rate button's own listener, so the rate action only has to change in
     * onRateClick.
     */
    private void onRateTextClick(View v) {
        binding.rateButton.performClick();
    }

    private void onPrivacyButtonClick(View v) {
        openPrivacyPolicy();
    }

    /**
     * Banner width in dp is pixel width divided by density, truncated: 1080 px at density 2.75
     * gives 392.7, passed as 392. The returned height depends on the current orientation.
     */
    private AdSize computeAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (widthPixels / density));
    }

    /**
     * Needs adView already created and attached; onCreate calls this only in the connected branch,
     * right after creating it.
     */
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = computeAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    private void setupClickListeners() {
        binding.header.backButton.setOnClickListener(v -> onBackClick(v));
        binding.faqToggle.setOnClickListener(v -> onFaqToggleClick(v));
        binding.expandIcon.setOnClickListener(v -> onHelpToggleClick(v));
        binding.qrHistoryCard.setOnClickListener(v -> onQrHistoryClick(v));
        binding.historyButton.setOnClickListener(v -> onHistoryButtonClick(v));
        binding.shareTextButton.setOnClickListener(v -> onShareTextClick(v));
        binding.shareButton.setOnClickListener(v -> onShareButtonClick(v));
        binding.rateButton.setOnClickListener(v -> onRateClick(v));
        binding.rateText.setOnClickListener(v -> onRateTextClick(v));
        binding.privacyButton.setOnClickListener(v -> onPrivacyButtonClick(v));
        binding.privacyText.setOnClickListener(v -> onPrivacyTextClick(v));
    }

    /**
     * The open/closed state lives only in the section's visibility. GONE becomes VISIBLE with an
     * up arrow, and any other visibility becomes GONE with a down arrow.
     */
    private void toggleSection() {
        if (binding.expandableSection.getVisibility() == View.GONE) {
            binding.expandableSection.setVisibility(View.VISIBLE);
            binding.expandIcon.setImageResource(R.drawable.arrow_up);
        } else {
            binding.expandableSection.setVisibility(View.GONE);
            binding.expandIcon.setImageResource(R.drawable.arrow_down);
        }
    }

    /**
     * The message embeds the app name and this package's store link; createChooser always shows a
     * picker instead of a default handler.
     */
    private void shareApp() {
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                "Wifi list, wifi password generator, detailed wifi analysis, speed test and much more using this amazing app " + (getString(R.string.appName)) + ". Click on the link to download now http://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(shareIntent, "Share using"));
    }

    /**
     * The exit transition is applied after startActivity so it covers the switch to the new
     * screen.
     */
    private void openPrivacyPolicy() {
        Intent intent = new Intent(this, ScreenPrivacyPolicy.class);
        startActivity(intent);
        TransitionUtils.applyExitTransition(this);
    }

    private void openQrHistory() {
        Intent intent = new Intent(this, ScreenQrHistory.class);
        startActivity(intent);
        TransitionUtils.applyExitTransition(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AdsInitializer.initialize(this, "");

        // Checked once at creation. Without a connection adView stays null and loadAd is never
        // called.
        if (WifiUtils.isWifiOrMobileConnected(this)) {
            binding.adSection.setVisibility(View.VISIBLE);
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.adUnitId));
            binding.adContainer.addView(adView);
            loadAd();
        } else {
            binding.adSection.setVisibility(View.GONE);
        }

        getOnBackPressedDispatcher().addCallback(backCallback);

        binding.header.backButton.setVisibility(View.VISIBLE);
        binding.header.titleText.setText("Settings");

        preferences = new AppPreferences(this);

        // Listeners are attached last, after the binding exists and the header is configured.
        setupClickListeners();
    }
}
