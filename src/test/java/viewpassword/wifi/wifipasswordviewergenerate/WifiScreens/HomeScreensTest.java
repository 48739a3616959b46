/*
 * Robolectric tests that use the app's screens the way a person would. One test launches from the
 * splash screen, one clicks every home button, and one follows the settings entries. Each click is
 * checked by reading the intent it started from the clicking activity's shadow, then building the
 * target activity from that same intent. TestDevice prepares a connected network named "HomeNet"
 * before any screen is built, and one test also grants permissions and GPS. Started intents are
 * read back in the order they were fired, so each click is followed by exactly one
 * getNextStartedActivity read.
 */
package viewpassword.wifi.wifipasswordviewergenerate.WifiScreens;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import viewpassword.wifi.wifipasswordviewergenerate.TestDevice;

@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    @Test
    public void launchGoesFromSplashToHomeWithItsTitle() {
        Context context = RuntimeEnvironment.getApplication();
        TestDevice.wifiConnected("HomeNet");
        // Builds the splash from the package's real launch intent, so it receives what a launcher
        // tap would deliver.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ScreenSplash splash = Robolectric.buildActivity(ScreenSplash.class, launch).setup().get();

        // The main looper is paused, so only moving its clock forward 3.5 seconds runs delayed
        // posts. The splash's handoff must be due within that window, or next is null.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ScreenHome.class.getName(), next.getComponent().getClassName());
        // A finishing splash means going back from the home screen does not return to it.
        assertTrue(splash.isFinishing());
        ScreenHome home = Robolectric.buildActivity(ScreenHome.class, next).setup().get();
        assertEquals("Wi-Fi Analyzer", home.binding.topBar.titleText.getText().toString());
    }

    @Test
    public void eachHomeButtonOpensItsScreen() {
        TestDevice.wifiConnected("HomeNet");
        TestDevice.permissionsAndGps();
        ScreenHome home = Robolectric.buildActivity(ScreenHome.class).setup().get();
        // The connectivity broadcast is sent after setup so the home screen's listener is already
        // registered. The idle call then runs the posted update before statusText is read.
        TestDevice.announceConnectivity();
        shadowOf(getMainLooper()).idle();
        assertEquals("HomeNet", home.binding.statusText.getText().toString());

        // LinkedHashMap keeps insertion order, so the buttons are clicked in the listed order and
        // a failure points at a fixed position.
        Map<View, Class<? extends Activity>> buttons = new LinkedHashMap<>();
        buttons.put(home.binding.wifiInfoButton, ScreenWifiInfo.class);
        buttons.put(home.binding.wifiListButton, ScreenWifiList.class);
        buttons.put(home.binding.connectedWifiButton, ScreenWifiConnected.class);
        buttons.put(home.binding.passwordGeneratorButton, ScreenPasswordGenerate.class);
        buttons.put(home.binding.speedTestButton, ScreenSpeedTest.class);
        buttons.put(home.binding.ipCalculatorButton, ScreenIpCalculator.class);
        buttons.put(home.binding.ipHostConverterButton, ScreenIpHostConverter.class);
        buttons.put(home.binding.allWifiSinglesButton, ScreenAllWifiSingles.class);
        buttons.put(home.binding.vendorsButton, ScreenVendors.class);
        buttons.put(home.binding.myWifiInfoButton, ScreenMyWifiInfo.class);
        buttons.put(home.binding.pingTraceRouteButton, ScreenPingTraceRoute.class);
        buttons.put(home.binding.topBar.settingsButton, ScreenSettings.class);
        buttons.put(home.binding.topBar.qrButton, ScreenQrConnect.class);
        for (Map.Entry<View, Class<? extends Activity>> button : buttons.entrySet()) {
            button.getKey().performClick();
            // getNextStartedActivity removes the oldest started intent. If a click starts nothing,
            // assertNotNull fails and its message names the expected screen.
            Intent started = shadowOf(home).getNextStartedActivity();
            assertNotNull(button.getValue().getSimpleName(), started);
            assertEquals(button.getValue().getName(), started.getComponent().getClassName());
            // Building each target from the intent the home screen sent checks that the screen
            // starts with that intent. Idling runs its posted work, so a crash shows up in this
            // loop pass.
            Robolectric.buildActivity(button.getValue(), started).setup();
            shadowOf(getMainLooper()).idle();
        }
    }

    @Test
    public void settingsOpensQrHistoryAndThePrivacyPolicyPage() throws IOException {
        TestDevice.wifiConnected("HomeNet");
        ScreenSettings settings = Robolectric.buildActivity(ScreenSettings.class).setup().get();

        settings.binding.qrHistoryCard.performClick();
        Intent qrHistory = shadowOf(settings).getNextStartedActivity();
        assertEquals(ScreenQrHistory.class.getName(), qrHistory.getComponent().getClassName());
        Robolectric.buildActivity(ScreenQrHistory.class, qrHistory).setup();

        // Both clicks happen on the same settings activity, so each one's intent is consumed
        // before the next click.
        settings.binding.privacyText.performClick();
        Intent privacy = shadowOf(settings).getNextStartedActivity();
        assertEquals(ScreenPrivacyPolicy.class.getName(), privacy.getComponent().getClassName());
        ScreenPrivacyPolicy policy = Robolectric.buildActivity(ScreenPrivacyPolicy.class, privacy).setup().get();
        assertEquals("Privacy Policy", policy.binding.includedInfo.titleText.getText().toString());
        // The shadow WebView only records the URL it was given.
        assertEquals("file:///android_asset/privacypolicy.html", shadowOf(policy.binding.webView).getLastLoadedUrl());
        // The asset is therefore opened directly, to prove the file is bundled and carries the
        // page heading.
        try (InputStream page = policy.getAssets().open("privacypolicy.html")) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>Privacy Policy</h1>"));
        }
    }
}
