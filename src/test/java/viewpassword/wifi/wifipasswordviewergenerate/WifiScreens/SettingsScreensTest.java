package viewpassword.wifi.wifipasswordviewergenerate.WifiScreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Settings and the privacy policy it opens, used as a user uses them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    @Test
    public void privacyPolicyLoadsTheBundledPageAndBackClosesIt() throws Exception {
        ScreenPrivacyPolicy policy = Robolectric.buildActivity(ScreenPrivacyPolicy.class).setup().get();
        String url = shadowOf(policy.binding.webView).getLastLoadedUrl();
        String asset = "file:///android_asset/";
        assertTrue(url, url.startsWith(asset));
        try (InputStream page = policy.getAssets().open(url.substring(asset.length()))) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>Privacy Policy</h1>"));
        }
        assertEquals("Privacy Policy", policy.binding.includedInfo.titleText.getText().toString());

        policy.binding.includedInfo.backButton.performClick();
        assertTrue(policy.isFinishing());
    }
}
