package viewpassword.wifi.wifipasswordviewergenerate.WifiUtils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import viewpassword.wifi.wifipasswordviewergenerate.R;

@RunWith(RobolectricTestRunner.class)
public class UtilWifiWidgetTest {
    private Application app;
    private ShadowAppWidgetManager widgets;
    private int widgetId;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        widgets = shadowOf(AppWidgetManager.getInstance(app));
        // The first widget placed runs the provider's onEnabled, which registers its receivers.
        widgetId = widgets.createWidget(UtilWifiWidget.class, R.layout.wifi_widget);
    }

    private View send(String ssid, String security) {
        Intent i = new Intent("com.example.ACTION_SEND_DATA").setPackage(app.getPackageName())
                .putExtra("wifi_status", "on").putExtra("ssid", ssid).putExtra("bssid", "aa:bb:cc:dd:ee:ff")
                .putExtra("ip_address", "192.168.1.20").putExtra("security", security)
                .putExtra("link_speed", 72).putExtra("rssi", -50).putExtra("frequency", 2437);
        app.sendBroadcast(i);
        shadowOf(Looper.getMainLooper()).idle();
        return widgets.getViewFor(widgetId);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void dataBroadcastShowsDetailsInWidget() {
        View v = send("HomeNet", "WPA2-PSK");
        assertEquals(View.VISIBLE, v.findViewById(R.id.ssidContainer).getVisibility());
        assertEquals("HomeNet", text(v, R.id.ssidText));
        assertEquals("aa:bb:cc:dd:ee:ff", text(v, R.id.bssidText));
        assertEquals("192.168.1.20", text(v, R.id.ipAddressText));
        assertEquals("WPA2-PSK", text(v, R.id.securityText));
        assertEquals("72 Mbps", text(v, R.id.linkSpeedText));
        assertEquals("-50dBm", text(v, R.id.signalStrengthText));
        assertEquals("2.4 GHz", text(v, R.id.frequencyBandText));
    }

    @Test
    public void emptySsidAndSecurityHideTheirRows() {
        View v = send("", "");
        assertEquals(View.GONE, v.findViewById(R.id.ssidContainer).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.securityContainer).getVisibility());
        assertEquals("192.168.1.20", text(v, R.id.ipAddressText));
    }
}
