package viewpassword.wifi.wifipasswordviewergenerate.WifiScreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import viewpassword.wifi.wifipasswordviewergenerate.R;

/**
 * Smoke test of the QR screens: each opens without a crash and shows its title (Wi-Fi info itself is in WifiInfoListSecurityTest).
 */
@RunWith(RobolectricTestRunner.class)
public class WifiInfoScreensTest {

    /** Robolectric's default networks have no type name, which the screens' connection check reads. */
    @Before
    public void nameNetworks() {
        for (NetworkInfo info : RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class).getAllNetworkInfo())
            ReflectionHelpers.setField(info, "mTypeName", info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
    }

    private static String titleOf(Class<? extends Activity> screen) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        return ((TextView) activity.findViewById(R.id.title_text)).getText().toString();
    }

    @Test
    public void qrConnectOpensAndLaunchesTheScanner() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Activity activity = Robolectric.buildActivity(ScreenQrConnect.class).setup().get();
        assertEquals("QR Info", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        assertNotNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void qrHistoryOpens() {
        assertEquals("QR Code History", titleOf(ScreenQrHistory.class));
    }
}
