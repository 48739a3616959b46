package viewpassword.wifi.wifipasswordviewergenerate.WifiScreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.util.ReflectionHelpers;

import viewpassword.wifi.wifipasswordviewergenerate.R;

/** Smoke test of the Wi-Fi list group: each screen opens with location granted and Wi-Fi on. */
@RunWith(RobolectricTestRunner.class)
public class WifiListScreensRoboTest {

    private final ScanResult home = ShadowScanResult.newInstance("Home", "00:11:22:33:44:55", "[WPA2-PSK-CCMP][ESS]", -45, 2437);
    private final ScanResult cafe = ShadowScanResult.newInstance("Cafe", "00:11:22:33:44:66", "[ESS]", -70, 5180);
    private final ScanResult office = ShadowScanResult.newInstance("Office", "00:11:22:33:44:77", "[RSN-PSK-CCMP][WPS][ESS]", -60, 2412);

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Robolectric's default NetworkInfos have no type name, which the screens' ads check reads.
        ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, "WIFI", true));
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, "MOBILE", false));
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        shadowOf(wifi).setScanResults(Arrays.asList(home, cafe, office));
    }

    private static NetworkInfo network(int type, String typeName, boolean connected) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? DetailedState.CONNECTED : DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        ReflectionHelpers.setField(info, "mTypeName", typeName);
        return info;
    }

    @Test
    public void wifiListOpensAndListsTheScan() throws InterruptedException {
        ScreenWifiList screen = Robolectric.buildActivity(ScreenWifiList.class).setup().get();
        assertEquals("Available Wi-Fi List", ((TextView) screen.findViewById(R.id.itemInfo).findViewById(R.id.title_text)).getText().toString());

        // Wi-Fi turning on starts a scan; its results are loaded off the main thread.
        screen.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
        RecyclerView list = screen.findViewById(R.id.dashRecycler);
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(3, list.getAdapter().getItemCount());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void securityCheckOpensForTheNetwork() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScreenSecurityCheck.class).putExtra("scan_result", office);
        ScreenSecurityCheck screen = Robolectric.buildActivity(ScreenSecurityCheck.class, intent).setup().get();
        assertEquals("Check Security", ((TextView) screen.findViewById(R.id.included_info).findViewById(R.id.title_text)).getText().toString());
        assertEquals("Office", ((TextView) screen.findViewById(R.id.ssid_text)).getText().toString());
        assertFalse(screen.isFinishing());
    }
}
