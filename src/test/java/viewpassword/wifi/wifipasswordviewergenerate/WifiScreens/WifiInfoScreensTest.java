package viewpassword.wifi.wifipasswordviewergenerate.WifiScreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.location.LocationManager;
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
 * Smoke test of the Wi-Fi info group: each screen opens without a crash and shows its title.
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
    public void wifiInfoOpens() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        assertEquals("Wi-Fi Information", titleOf(ScreenWifiInfo.class));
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
