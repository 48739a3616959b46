/*
 * Wraps the app's private "WIFI_ANALYZER" SharedPreferences file. Getters read the sort order,
 * sort field, widget toggle and info-message toggle, each with a fixed default. Setters write
 * through one editor kept for the object's lifetime.
 */
package app.wifi;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {
    Context context;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    public AppPreferences(Context ctx) {
        this.context = ctx;
        preferences = ctx.getSharedPreferences("WIFI_ANALYZER", Context.MODE_PRIVATE);
        // The editor comes from the same named file as preferences, so values it writes are read
        // back by the getters.
        editor = ctx.getSharedPreferences("WIFI_ANALYZER", Context.MODE_PRIVATE).edit();
    }

    public String getSortOrder() {
        // The default is "asc" until setSortOrder stores another value.
        return preferences.getString("sortOrder", "asc");
    }

    /**
     * Reads the "sortType" key, which setSortBy writes. The default is "ssid".
     */
    public String getSortBy() {
        return preferences.getString("sortType", "ssid");
    }

    public boolean isWifiWidgetEnabled() {
        return preferences.getBoolean("wifiWidget", true);
    }

    public void setShowWifiInfoMessage(boolean enabled) {
        if (editor != null) {
            editor.putBoolean("showWifiInfoMessage", enabled);
            // apply updates the in-memory values at once and writes to disk in the background, so
            // the next get already sees the new value.
            editor.apply();
        }
    }

    public void setSortOrder(String sortOrder) {
        if (editor != null) {
            editor.putString("sortOrder", sortOrder);
            editor.apply();
        }
    }

    public void setSortBy(String sortType) {
        if (editor != null) {
            editor.putString("sortType", sortType);
            editor.apply();
        }
    }

    public void setWifiWidgetEnabled(boolean enabled) {
        if (editor != null) {
            editor.putBoolean("wifiWidget", enabled);
            editor.apply();
        }
    }

    public boolean isShowWifiInfoMessage() {
        return preferences.getBoolean("showWifiInfoMessage", true);
    }
}
