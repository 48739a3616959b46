/*
 * Checks the settings screen and the privacy policy screen it leads to, each used by clicking
 * views in its binding. The settings test toggles the collapsible section and its arrow icon, then
 * reads each launch from the shadow activity's queue of started intents: the share chooser, QR
 * history and the privacy policy. The policy test follows the WebView's last loaded URL back to
 * the bundled asset it names and opens that asset to check its heading.
 */
package viewpassword.wifi.wifipasswordviewergenerate.WifiScreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import viewpassword.wifi.wifipasswordviewergenerate.R;
import viewpassword.wifi.wifipasswordviewergenerate.TestDevice;

/** Settings and the privacy policy it opens, used as a user uses them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    @Test
    public void settingsTogglesTheFaqSharesTheAppAndOpensQrHistoryAndPrivacyPolicy() {
        TestDevice.wifiConnected("HomeNet");
        ScreenSettings settings = Robolectric.buildActivity(ScreenSettings.class).setup().get();
        // The section starts hidden; each click on the arrow flips its visibility and swaps the
        // arrow drawable.
        assertEquals(View.GONE, settings.binding.expandableSection.getVisibility());
        settings.binding.expandIcon.performClick();
        assertEquals(View.VISIBLE, settings.binding.expandableSection.getVisibility());
        // getCreatedFromResId tells which drawable resource the icon now shows: arrow_up while
        // open, arrow_down while closed.
        assertEquals(R.drawable.arrow_up, shadowOf(settings.binding.expandIcon.getDrawable()).getCreatedFromResId());
        settings.binding.expandIcon.performClick();
        assertEquals(View.GONE, settings.binding.expandableSection.getVisibility());
        assertEquals(R.drawable.arrow_down, shadowOf(settings.binding.expandIcon.getDrawable()).getCreatedFromResId());

        settings.binding.shareButton.performClick();
        // getNextStartedActivity removes the intent it returns, so each later call sees the next
        // launch in order.
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual SEND intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text must name the app and end with a link whose id parameter is this app's
        // package name.
        assertTrue(text, text.contains(settings.getString(R.string.appName)) && text.endsWith("?id=" + settings.getPackageName()));

        settings.binding.historyButton.performClick();
        Intent history = shadowOf(settings).getNextStartedActivity();
        assertEquals(ScreenQrHistory.class.getName(), history.getComponent().getClassName());
        // The started intent is used to build the history screen itself, confirming it opens with
        // its own title.
        assertEquals("QR Code History", Robolectric.buildActivity(ScreenQrHistory.class, history).setup().get().binding.includedInfo.titleText.getText().toString());
        settings.binding.privacyButton.performClick();
        Intent privacy = shadowOf(settings).getNextStartedActivity();
        assertEquals(ScreenPrivacyPolicy.class.getName(), privacy.getComponent().getClassName());
    }

    @Test
    public void privacyPolicyLoadsTheBundledPageAndBackClosesIt() throws Exception {
        ScreenPrivacyPolicy policy = Robolectric.buildActivity(ScreenPrivacyPolicy.class).setup().get();
        // The shadow WebView records the last URL loaded into it.
        String url = shadowOf(policy.binding.webView).getLastLoadedUrl();
        String asset = "file:///android_asset/";
        assertTrue(url, url.startsWith(asset));
        try (InputStream page = policy.getAssets().open(url.substring(asset.length()))) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>Privacy Policy</h1>"));
        }
        assertEquals("Privacy Policy", policy.binding.includedInfo.titleText.getText().toString());

        // The toolbar back button finishes the screen.
        policy.binding.includedInfo.backButton.performClick();
        assertTrue(policy.isFinishing());
    }
}
