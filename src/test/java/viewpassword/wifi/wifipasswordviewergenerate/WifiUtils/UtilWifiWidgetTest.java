/*
 * Robolectric tests of the UtilWifiWidget home-screen widget. setUp places one widget. send
 * broadcasts fixed network details to the app, runs the main looper so the registered receivers
 * handle them, then returns the view the host holds for that widget. The tests check three things:
 * the shown fields and their units, that empty SSID and security values hide their rows, and that
 * alarm-driven updates keep the details and stay scheduled while a widget remains.
 */
package viewpassword.wifi.wifipasswordviewergenerate.WifiUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.util.ReflectionHelpers;

import app.wifi.AppPreferences;

import viewpassword.wifi.wifipasswordviewergenerate.R;

@RunWith(RobolectricTestRunner.class)
public class UtilWifiWidgetTest {
    private Application app;
    private ShadowAppWidgetManager widgets;
    /**
     * Id of the widget placed in setUp; every assertion reads this widget's view.
     */
    private int widgetId;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        widgets = shadowOf(AppWidgetManager.getInstance(app));
        // The first widget placed runs the provider's onEnabled, which registers its receivers.
        widgetId = widgets.createWidget(UtilWifiWidget.class, R.layout.wifi_widget);
    }

    private View send(String ssid, String security) {
        // setPackage makes the broadcast explicit to this app. link_speed, rssi and frequency
        // travel as int extras, which the widget formats with units ("72 Mbps", "-50dBm", "2.4
        // GHz").
        Intent i = new Intent("com.example.ACTION_SEND_DATA").setPackage(app.getPackageName())
                .putExtra("wifi_status", "on").putExtra("ssid", ssid).putExtra("bssid", "aa:bb:cc:dd:ee:ff")
                .putExtra("ip_address", "192.168.1.20").putExtra("security", security)
                .putExtra("link_speed", 72).putExtra("rssi", -50).putExtra("frequency", 2437);
        app.sendBroadcast(i);
        // Broadcast delivery is queued on the main looper, so without idling the returned view
        // would not yet show the update.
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
    public void periodicUpdatesKeepTheDetailsAndGoOnWhileAWidgetRemains() {
        // A second widget, so one is still placed after the first is deleted below.
        widgets.createWidget(UtilWifiWidget.class, R.layout.wifi_widget);
        send("HomeNet", "WPA2-PSK");
        // The system hands the periodic update to a provider instance of its own.
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        new UtilWifiWidget().onReceive(app, shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent());
        assertEquals("192.168.1.20", text(widgets.getViewFor(widgetId), R.id.ipAddressText));

        // The user removes one widget: the host drops it, then a new provider instance hears of it.
        ((Map<?, ?>) ReflectionHelpers.getField(widgets, "widgetInfos")).remove(widgetId);
        new UtilWifiWidget().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
        // With one widget left, deleting the other must leave the widget preference on and exactly
        // one alarm scheduled.
        assertTrue(new AppPreferences(app).isWifiWidgetEnabled());
        assertEquals(1, alarms.getScheduledAlarms().size());
    }

    @Test
    public void emptySsidAndSecurityHideTheirRows() {
        // Empty strings hide the SSID and security rows while the other fields, such as the IP
        // address, still show.
        View v = send("", "");
        assertEquals(View.GONE, v.findViewById(R.id.ssidContainer).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.securityContainer).getVisibility());
        assertEquals("192.168.1.20", text(v, R.id.ipAddressText));
    }
}
