package viewpassword.wifi.wifipasswordviewergenerate.WifiScreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import viewpassword.wifi.wifipasswordviewergenerate.R;

/** Smoke test: the connected-devices, vendors, speed test and history screens open. */
@RunWith(RobolectricTestRunner.class)
public class NetworkScreensTest {

    @Before
    public void nameTheNetworks() {
        // Robolectric's default NetworkInfos have no type name, which the screens' connection check reads.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo info : cm.getAllNetworkInfo())
            ReflectionHelpers.setField(info, "mTypeName", info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.title_text)).getText().toString();
    }

    @Test
    public void connectedDevicesOpensWithLocationPermissionAndGps() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ScreenWifiConnected activity = Robolectric.buildActivity(ScreenWifiConnected.class).setup().get();
        assertFalse(activity.isFinishing());
        assertEquals("Who Is On My Wi-Fi", title(activity));
    }

    @Test
    public void vendorsOpensWithTheVendorList() {
        ScreenVendors activity = Robolectric.buildActivity(ScreenVendors.class).setup().get();
        assertEquals("Vendor Search", title(activity));
        RecyclerView list = activity.findViewById(R.id.connectionRecycler);
        assertTrue(list.getAdapter().getItemCount() > 0);
    }

    @Test
    public void speedTestOpens() {
        ScreenSpeedTest activity = Robolectric.buildActivity(ScreenSpeedTest.class).setup().get();
        assertEquals("Speed Test", title(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.start_button).getVisibility());
    }

    @Test
    public void speedTestHistoryOpensEmpty() {
        ScreenSpeedTestHistory activity = Robolectric.buildActivity(ScreenSpeedTestHistory.class).setup().get();
        assertEquals("Speed Test History", title(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_text).getVisibility());
    }
}
