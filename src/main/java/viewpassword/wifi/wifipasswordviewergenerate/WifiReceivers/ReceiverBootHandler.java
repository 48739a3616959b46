/*
 * Reacts to the boot-completed broadcast by checking a stored preference and, if the Wi-Fi widget
 * is enabled, asking WidgetUpdateScheduler to schedule updates.
 */
package viewpassword.wifi.wifipasswordviewergenerate.WifiReceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.wifi.AppPreferences;
import app.wifi.WidgetUpdateScheduler;

/**
 * This broadcast receiver handles the ACTION_BOOT_COMPLETED event and,
 * when the preference is enabled, calls the widget update scheduler.
 */
public class ReceiverBootHandler extends BroadcastReceiver {

    AppPreferences autoStartChecker;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // A null action or context skips all work, and the action match ignores case.
            if (intent.getAction() != null) {
                if (context != null)
                    if (intent.getAction().equalsIgnoreCase(Intent.ACTION_BOOT_COMPLETED)) {
                        autoStartChecker = new AppPreferences(context);
                        if (autoStartChecker.isWifiWidgetEnabled()) {
                            WidgetUpdateScheduler.scheduleUpdate(context);
                        }
                    }
            }
        } catch (Exception e) {
            // Any exception, for example from reading preferences or scheduling, is only printed,
            // so onReceive does not throw.
            e.printStackTrace();
        }
    }
}
