/*
 * Shows a privacy policy page bundled in the app's assets in a full-screen WebView, under a header
 * with a visible back button. The header button and the system back gesture both end in
 * backCallback, which finishes the activity and then applies a fade transition.
 */
package viewpassword.wifi.wifipasswordviewergenerate.WifiScreens;

import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import app.wifi.TransitionUtils;

import app.binding.WebViewBinding;

import app.ads.AdsInitializer;

import viewpassword.wifi.wifipasswordviewergenerate.R;

public class ScreenPrivacyPolicy extends AppCompatActivity {
    WebViewBinding binding;
    /**
     * Created enabled, so it takes every back press while this screen is active; the fade is
     * applied right after finish().
     */
    OnBackPressedCallback backCallback=new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            finish();
            TransitionUtils.applyFadeTransition(ScreenPrivacyPolicy.this);
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=WebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());

        AdsInitializer.initialize(this,"");

        getOnBackPressedDispatcher().addCallback(backCallback);

        binding.includedInfo.backButton.setVisibility(View.VISIBLE);
        binding.includedInfo.titleText.setText("Privacy Policy");
        // Going through the dispatcher makes the header button act exactly like a system back
        // press, so both reach backCallback.
        binding.includedInfo.backButton.setOnClickListener(view -> onBackClick(view));

        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.loadUrl("file:///android_asset/privacypolicy.html");

        // Paints the WebView with the app's background color, not the WebView's default white.
        binding.webView.setBackgroundColor(getResources().getColor(R.color.background, null));
    }
    private void onBackClick(View view){
        getOnBackPressedDispatcher().onBackPressed();
    }
}
