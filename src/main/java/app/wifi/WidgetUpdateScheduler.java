/*
 * Schedules and cancels a one-shot wake-up alarm that broadcasts an update action to the
 * UtilWifiWidget receiver, carrying the ids of its placed widgets. Both operations build the same
 * PendingIntent (request code, target, action and flags), and matching ignores extras, so cancel
 * removes what schedule set.
 */
package app.wifi;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import viewpassword.wifi.wifipasswordviewergenerate.WifiUtils.UtilWifiWidget;

public abstract class WidgetUpdateScheduler {
    public static void cancelUpdates(Context context) {
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(buildUpdatePendingIntent(context));
    }

    private static int[] getWidgetIds(Context context) {
        return AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, UtilWifiWidget.class));
    }

    private static PendingIntent buildUpdatePendingIntent(Context context) {
        // FLAG_UPDATE_CURRENT rewrites the extras of an existing match with the current widget
        // ids.
        return PendingIntent.getBroadcast(context, 13429, new Intent(context, UtilWifiWidget.class).setAction("com.test.wifi.AUTO_UPDATE_MEDIUM").putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, getWidgetIds(context)), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    // Schedules the next widget refresh 15 minutes from now, only if any widget exists.
    public static void scheduleUpdate(Context context) {
        int[] widgetIds = getWidgetIds(context);
        if (widgetIds == null || widgetIds.length <= 0) {
            return;
        }
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_FIFTEEN_MINUTES, buildUpdatePendingIntent(context));
    }
}
