/*
 * Checks that a boot broadcast schedules the widget update alarm only when the stored widget
 * preference is on and a widget instance exists. Each case places or skips a widget, cancels any
 * alarm and sets the preference. It then sends BOOT_COMPLETED and counts the alarms the
 * AlarmManager shadow holds.
 */
package viewpassword.wifi.wifipasswordviewergenerate.WifiReceivers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.wifi.AppPreferences;
import app.wifi.WidgetUpdateScheduler;
import viewpassword.wifi.wifipasswordviewergenerate.R;
import viewpassword.wifi.wifipasswordviewergenerate.WifiUtils.UtilWifiWidget;

@RunWith(RobolectricTestRunner.class)
public class ReceiverBootHandlerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns how many alarms are scheduled after a simulated reboot for the given preference and
     * widget presence.
     */
    private int alarmsAfterBoot(boolean widgetPref, boolean widgetPresent) {
        if (widgetPresent) {
            shadowOf(AppWidgetManager.getInstance(app)).createWidget(UtilWifiWidget.class, R.layout.wifi_widget);
        }
        // Placing the widget enabled the preference and set an alarm; a reboot loses the alarm.
        WidgetUpdateScheduler.cancelUpdates(app);
        new AppPreferences(app).setWifiWidgetEnabled(widgetPref);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The broadcast is queued on the main looper; idling runs the boot receiver before the
        // alarms are counted.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size();
    }

    @Test
    public void bootSchedulesWidgetAlarmWithPreferenceOnAndWidgetPresent() {
        // Both conditions met gives exactly one alarm; each other case below drops one condition
        // and expects none.
        assertEquals(1, alarmsAfterBoot(true, true));
    }

    @Test
    public void bootSchedulesNothingWithPreferenceOff() {
        assertEquals(0, alarmsAfterBoot(false, true));
    }

    @Test
    public void bootSchedulesNothingWithoutWidget() {
        assertEquals(0, alarmsAfterBoot(true, false));
    }
}
