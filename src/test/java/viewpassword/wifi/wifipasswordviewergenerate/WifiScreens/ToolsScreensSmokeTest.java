package viewpassword.wifi.wifipasswordviewergenerate.WifiScreens;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The tools group's screens open without a crash and show their top bar title. */
@RunWith(RobolectricTestRunner.class)
public class ToolsScreensSmokeTest {

    /** Robolectric's stock networks have no type name, which the screens' connection check reads. */
    @Before
    public void nameNetworks() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        for (NetworkInfo info : cm.getAllNetworkInfo()) {
            ReflectionHelpers.setField(info, "mTypeName", info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        }
    }

    @Test
    public void passwordGeneratorOpensWithAPasswordOfTheFirstLength() {
        ScreenPasswordGenerate screen = Robolectric.buildActivity(ScreenPasswordGenerate.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        assertEquals("Password/Name Generator", screen.binding.includedInfo.titleText.getText().toString());
        assertEquals(12, screen.binding.passwordInput.getText().length());
    }

    @Test
    public void pingTraceRouteOpens() {
        ScreenPingTraceRoute screen = Robolectric.buildActivity(ScreenPingTraceRoute.class).setup().get();
        assertEquals("Ping & TraceRoute", screen.binding.includedInfo.titleText.getText().toString());
    }

    @Test
    public void allWifiChannelsOpens() {
        ScreenAllWifiSingles screen = Robolectric.buildActivity(ScreenAllWifiSingles.class).setup().get();
        assertEquals("All Wi-Fi Channels", screen.binding.toolbar.titleText.getText().toString());
    }

    @Test
    public void myWifiInfoOpens() {
        ScreenMyWifiInfo screen = Robolectric.buildActivity(ScreenMyWifiInfo.class).setup().get();
        assertEquals("Saved Wi-Fi Info", screen.binding.toolbar.titleText.getText().toString());
    }
}
