package viewpassword.wifi.wifipasswordviewergenerate.WifiScreens;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import viewpassword.wifi.wifipasswordviewergenerate.R;

/** Smoke test of the IP tools screens: each opens and shows its top bar title. */
@RunWith(RobolectricTestRunner.class)
public class IpToolsScreensTest {

    /** Robolectric's stock networks have no type name; a device's always have one. */
    @Before
    public void nameNetworks() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        for (NetworkInfo info : cm.getAllNetworkInfo()) {
            ReflectionHelpers.setField(info, "mTypeName", info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        }
    }

    private static void assertOpens(Class<? extends Activity> screen, String title) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        ShadowLooper.idleMainLooper();
        TextView titleText = activity.findViewById(R.id.toolbar).findViewById(R.id.title_text);
        assertEquals(title, titleText.getText().toString());
    }

    @Test
    public void screensOpenWithTheirTitles() {
        assertOpens(ScreenIpCalculator.class, "IP Calculator");
        assertOpens(ScreenIpCalculatorHistory.class, "IP Calculator History");
        assertOpens(ScreenIpHostConverter.class, "IP Host Converter");
        assertOpens(ScreenIpConverterHistory.class, "IP Host Convert History");
    }
}
