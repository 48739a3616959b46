/*
 * Calls the Wi-Fi state receiver directly with a WIFI_STATE_CHANGED intent and inspects the one
 * broadcast it sends in reply, which carries a wifi_status string.
 */
package viewpassword.wifi.wifipasswordviewergenerate.WifiReceivers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.wifi.WifiManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReceiverWifiStateHandlerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each tested state must produce exactly one broadcast, limited to this app's package and
     * carrying the same custom action, so only the wifi_status extra tells the states apart.
     */
    private Intent sentFor(int state) {
        new ReceiverWifiStateHandler().onReceive(app, new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, state));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(1, sent.size());
        assertEquals("com.example.ACTION_SEND_DATA", sent.get(0).getAction());
        assertEquals(app.getPackageName(), sent.get(0).getPackage());
        return sent.get(0);
    }

    @Test
    public void wifiDisabledSendsOff() {
        // Disabled maps to off; the next test maps enabled to connect.
        assertEquals("off", sentFor(WifiManager.WIFI_STATE_DISABLED).getStringExtra("wifi_status"));
    }

    @Test
    public void wifiEnabledSendsConnect() {
        assertEquals("connect", sentFor(WifiManager.WIFI_STATE_ENABLED).getStringExtra("wifi_status"));
    }
}
