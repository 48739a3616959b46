/*
 * Keeps a home-screen Wi-Fi widget current. onEnabled registers three receivers on the application
 * context and starts scheduled updates. The app's own data broadcast and location-provider changes
 * refresh the shared static values, and each refresh redraws every widget id through onUpdate. The
 * scheduled auto-update action redraws the ids it carries and books the next update. onDisabled,
 * or onDeleted once the last widget is gone, turns the enabled preference and the schedule off.
 */
package viewpassword.wifi.wifipasswordviewergenerate.WifiUtils;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import java.text.DecimalFormat;

import app.wifi.AppPreferences;
import app.wifi.DeviceAccessChecks;
import app.wifi.WidgetUpdateScheduler;

import viewpassword.wifi.wifipasswordviewergenerate.WifiReceivers.ReceiverWifiStateHandler;
import viewpassword.wifi.wifipasswordviewergenerate.R;

/**
 * Home-screen widget with current Wi-Fi details; the static fields hold the last values received and
 * are shared by every widget id and by every provider instance the system creates for a broadcast.
 */
public class UtilWifiWidget extends AppWidgetProvider {

    /**
     * Per-instance flags that stop this provider from registering the same receiver twice.
     * unregisterReceivers clears each flag only after a successful unregister.
     */
    boolean wifiReceiverRegistered = false;
    boolean wifiDataReceiverRegistered = false;
    boolean locationReceiverRegistered = false;
    AppPreferences preferences;
    ReceiverWifiStateHandler wifiStateReceiver;
    /**
     * Keeps at most one decimal: 900 MHz becomes "0.9" and 3000 MHz becomes "3".
     */
    DecimalFormat frequencyFormat=new DecimalFormat("#.#");
    /**
     * All values start empty, so a widget drawn before any broadcast shows blank text and hides
     * the ssid and security rows.
     */
    static String ssid="";
    static String bssid="";
    static String ipAddress="";
    static String security ="";
    static String linkSpeed="";
    static String signalStrength="";
    static String frequencyBand="";
    static String signalLevel="";


    /**
     * Handles the app's data broadcast: it overwrites all eight static fields and then redraws
     * every widget.
     */
    private final BroadcastReceiver wifiDataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String wifiStatus= intent.getStringExtra("wifi_status");
            // Any status other than "on", including a missing extra, takes the else branch and
            // clears every field to empty.
            if(wifiStatus!=null && wifiStatus.equals("on"))
            {
                // String extras may be null here; only ssid and security are checked for null
                // before display.
                ssid = intent.getStringExtra("ssid");
                bssid= intent.getStringExtra("bssid");
                // A missing link_speed becomes "0", not empty, so the widget shows "0 Mbps".
                linkSpeed= String.valueOf(intent.getIntExtra("link_speed", 0));
                ipAddress= intent.getStringExtra("ip_address");
                security = intent.getStringExtra("security");
                int rssi=intent.getIntExtra("rssi", 0);
                // The frequency extra is in MHz. When it is absent it defaults to 0, which maps to
                // an empty label.
                frequencyBand=frequencyBand(intent.getIntExtra("frequency", 0));
                // A missing rssi defaults to 0 and is shown as "0dBm".
                signalStrength =rssi+ "dBm";
                // Maps rssi onto 101 levels (0 to 100) and shows the level as a percentage; a
                // level of 87 becomes "87%".
                signalLevel= WifiManager.calculateSignalLevel(rssi,101)+"%";
            }

            else
            {
                ssid="";
                bssid="";
                ipAddress="";
                security="";
                linkSpeed="";
                signalStrength="";
                frequencyBand="";
                signalLevel="";
            }
            // The broadcast carries no widget ids, so every id for this provider is looked up and
            // each is redrawn from the static fields.
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            ComponentName componentName = new ComponentName(context, UtilWifiWidget.class);
            int[] widgetIds = appWidgetManager.getAppWidgetIds(componentName);
            onUpdate(context, appWidgetManager, widgetIds);
        }
    };

    private final BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null && intent.getAction().matches(LocationManager.PROVIDERS_CHANGED_ACTION)) {
                // The SSID is refreshed only when GPS is on and location permission is granted,
                // because the platform reveals it only with location access.
                if(DeviceAccessChecks.isGpsProviderEnabled(context) && DeviceAccessChecks.hasLocationPermission(context)){
                    // The system broadcast carries no SSID, so it is read again from the connection;
                    // "<unknown ssid>" hides the row.
                    ssid=((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getSSID();
                                    // Only ssid changes here; the other fields keep their last
                                    // values from the data broadcast.
                                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                                    ComponentName componentName = new ComponentName(context, UtilWifiWidget.class);
                                    int[] widgetIds = appWidgetManager.getAppWidgetIds(componentName);
                                    onUpdate(context, appWidgetManager, widgetIds);
                }
            }
        }
    };

    /**
     * Maps a frequency in MHz to a band label, with inclusive bounds. 2437 gives "2.4 GHz", 5180
     * gives "5 GHz" and 5955 gives "6 GHz". Other positive values are formatted, so 900 gives "0.9
     * GHz". Zero or negative values give an empty string.
     */
    private String frequencyBand(int frequency) {
        if (frequency >= 2400 && frequency <= 2484)
            return "2.4 GHz";
        else if (frequency >= 5150 && frequency <= 5850)
            return "5 GHz";
        else if (frequency >= 5925 && frequency <= 7125)
            return "6 GHz";
        else if(frequency >0)
            return frequencyFormat.format((double)frequency/1000) + " GHz";
        else return "";
    }

    /**
     * Each receiver is registered on the application context, which ties it to the application
     * rather than to the provider instance's callback.
     */
    private void registerReceivers(Context context) {
        if (!wifiReceiverRegistered) {
            wifiStateReceiver=new ReceiverWifiStateHandler();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.getApplicationContext().registerReceiver(wifiStateReceiver, intentFilter);
            wifiReceiverRegistered = true;
        }

        if (!wifiDataReceiverRegistered) {
            // The receiver is not exported, so only broadcasts from this app reach it. Android 13
            // (TIRAMISU) takes the flag directly; older versions go through ContextCompat.
            IntentFilter intentFilter = new IntentFilter("com.example.ACTION_SEND_DATA");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.getApplicationContext().registerReceiver(wifiDataReceiver,intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                ContextCompat.registerReceiver(context.getApplicationContext(), wifiDataReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
            }
            wifiDataReceiverRegistered = true;
        }

        if (!locationReceiverRegistered) {
            IntentFilter intentFilter = new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Exported because the provider-change broadcast comes from the system. Below
                // Android 13 no export flag is passed.
                context.getApplicationContext().registerReceiver(locationReceiver,intentFilter, Context.RECEIVER_EXPORTED);
            } else {
                context.getApplicationContext().registerReceiver(locationReceiver,intentFilter);
            }
            locationReceiverRegistered = true;
        }

    }

    private void unregisterReceivers(Context context) {
        // IllegalArgumentException, which is thrown for a receiver that is not registered, is
        // ignored. In that case the flag stays set.
        if (wifiReceiverRegistered && wifiStateReceiver!=null)
        {
            try
            {
                context.getApplicationContext().unregisterReceiver(wifiStateReceiver);
                wifiReceiverRegistered=false;
            }
            catch (IllegalArgumentException e) {}
        }

        if (wifiDataReceiverRegistered)
        {
            try
            {
                context.getApplicationContext().unregisterReceiver(wifiDataReceiver);
                wifiDataReceiverRegistered=false;
            }
            catch (IllegalArgumentException e) {}
        }

        if (locationReceiverRegistered)
        {
            try
            {
                context.getApplicationContext().unregisterReceiver(locationReceiver);
                locationReceiverRegistered=false;
            }
            catch (IllegalArgumentException e) {}
        }

    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // An empty id array redraws nothing.
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId);
        }
    }

    private void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        // A fresh RemoteViews is built on each pass and replaces the widget's layout, so every
        // view is set every time.
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.wifiWidget);

        // The ssid row is hidden when the value is null, empty, or the "<unknown ssid>"
        // placeholder returned without location access.
        if (ssid !=null && !ssid.isEmpty() && !ssid.contains("<unknown ssid>")) {
            views.setViewVisibility(R.id.ssidContainer, View.VISIBLE);
            views.setTextViewText(R.id.ssidText, ssid);
        } else {
            views.setViewVisibility(R.id.ssidContainer, View.GONE);
        }

        // The BSSID and IP rows are never hidden. They show the last broadcast's values, which are
        // empty after a disconnect.
        views.setTextViewText(R.id.bssidText, bssid);
        views.setTextViewText(R.id.ipAddressText, ipAddress);

        if (security != null && !security.isEmpty()) {
            views.setViewVisibility(R.id.securityContainer, View.VISIBLE);
            views.setTextViewText(R.id.securityText, security);
        } else {
            views.setViewVisibility(R.id.securityContainer, View.GONE);
        }

        // The unit is appended only to a non-empty value: an empty string after a disconnect shows
        // nothing, and "72" shows "72 Mbps".
        views.setTextViewText(R.id.linkSpeedText, linkSpeed.isEmpty() ? "" : linkSpeed + " Mbps");
        views.setTextViewText(R.id.signalStrengthText, signalStrength);
        views.setTextViewText(R.id.frequencyBandText, frequencyBand);
        views.setTextViewText(R.id.signalLevelText, signalLevel);

        appWidgetManager.updateAppWidget(appWidgetId, views);
    }
    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        // Preferences are created lazily, since the provider only gets a context when a callback
        // runs.
        if (preferences == null) {
            preferences = new AppPreferences(context);
        }
        // onDisabled reverses these three steps: it clears the flag, unregisters the receivers and
        // cancels the updates.
        preferences.setWifiWidgetEnabled(true);
        registerReceivers(context);
        WidgetUpdateScheduler.scheduleUpdate(context);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        if (preferences == null) {
            preferences = new AppPreferences(context);
        }
        preferences.setWifiWidgetEnabled(false);
        unregisterReceivers(context);
        WidgetUpdateScheduler.cancelUpdates(context);

    }

    /**
     * Runs on every removal; receivers are unregistered only in onDisabled. The enabled flag and
     * the periodic updates stay while other widgets remain.
     */
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        if (preferences == null) {
            preferences = new AppPreferences(context);
        }
        // A count of zero means the last widget was just removed, so the flag and the schedule are
        // switched off here as well as in onDisabled.
        if (AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, UtilWifiWidget.class)).length == 0) {
            preferences.setWifiWidgetEnabled(false);
            WidgetUpdateScheduler.cancelUpdates(context);
        }

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super dispatches the standard widget actions to onUpdate, onEnabled and the other
        // callbacks; the scheduled action is then handled below.
        super.onReceive(context, intent);
        if ("com.test.wifi.AUTO_UPDATE_MEDIUM".equals(intent.getAction())) {
            int[] appWidgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
            // A missing or empty id array skips the redraw, but the next update is still booked.
            if (appWidgetIds != null && appWidgetIds.length > 0) {
                onUpdate(context, AppWidgetManager.getInstance(context), appWidgetIds);
            }
            // Each scheduled broadcast books the following one, which keeps periodic updates
            // going.
            WidgetUpdateScheduler.scheduleUpdate(context);
        }
    }
}
