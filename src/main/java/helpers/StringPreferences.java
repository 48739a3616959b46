package helpers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes single string values in a private preferences file named by the caller (the
 * app uses file "myapp", key "notification_on_off").
 */
public abstract class StringPreferences {

    public static String getValue(Context context, String file, String key, String defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        return preferences.getString(key, defaultValue);
    }

    /**
     * apply() writes to disk later, but a getValue on the same file sees the new value at once.
     */
    public static void setValue(Context context, String file, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(file, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }
}
