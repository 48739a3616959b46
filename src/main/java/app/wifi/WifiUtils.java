package app.wifi;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import toast.ToastFactory;
import viewpassword.wifi.wifipasswordviewergenerate.R;

/**
 * Utility class for common operations across the Wi-Fi application.
 * Provides helper methods for UI operations, network operations, and data formatting.
 */
public abstract class WifiUtils {

    /**
     * Converts dp (density-independent pixels) to physical pixels (px)
     * using the display density of the given context.
     *
     * @param context Context used to resolve the display's pixel density.
     * @param dp      Value in dp units.
     * @return Equivalent value in pixels.
     */
    public static float dpToPx(Context context, float dp) {
        // The float cast keeps densityDpi / 160 from truncating. At 480 dpi a 10 dp value gives 10
        // * 3.0 = 30 px.
        return dp * ((float) context.getResources().getDisplayMetrics().densityDpi
                / DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * Converts a Wi-Fi frequency in MHz to its Wi-Fi channel number.
     *
     * <p>Supports:
     * <ul>
     *   <li>2.4 GHz band channels 1-14 (frequencies 2412-2484 MHz)</li>
     *   <li>5 GHz band channels (frequencies 5170-5825 MHz)</li>
     * </ul>
     *
     * @param frequency Frequency in MHz (e.g., 2412, 5180).
     * @return Corresponding channel number, or -1 if unsupported / invalid frequency.
     */
    public static int frequencyToChannel(int frequency) {
        // Channel 1 sits at 2412 MHz with 5 MHz spacing, so 2412 gives 1 and 2472 gives 13.
        // Integer division truncates, so 2415 also gives 1.
        if (frequency >= 2412 && frequency <= 2472) {
            return (frequency - 2407) / 5;
        } else if (frequency == 2484) {
            // 2484 MHz is off the 5 MHz grid, so channel 14 is returned directly.
            return 14;
        } else if (frequency >= 5170 && frequency <= 5825) {
            // 5 GHz channels count from 5000 MHz, so 5180 gives 36 and 5825 gives 165.
            return (frequency - 5000) / 5;
        }
        return -1;
    }

    /**
     * Attempts to obtain the MAC (hardware) address of a device given its IP address
     * by reading the kernel's ARP table (/proc/net/arp).
     *
     * @param ipAddress IP address of the target device (IPv4).
     * @return MAC address in the format returned by the ARP table (e.g., 00:11:22:33:44:55)
     *         or null if not found / unreadable.
     */
    public static String getMacFromArp(String ipAddress) {
        String macAddress = null;
        try {
            BufferedReader reader = new BufferedReader(
                    new FileReader("/proc/net/arp"));
            String line;
            while ((line = reader.readLine()) != null) {
                // Rows are split on whitespace. The first row is a header, and its first column
                // never equals an IPv4 address.
                String[] columns = line.split("\\s+");
                if (columns.length >= 4 && columns[0].equals(ipAddress)) {
                    macAddress = columns[3]; // HW address column
                    break;
                }
            }
            reader.close();
        } catch (IOException ignored) {
            // Unreadable ARP table: return what was found so far
        }
        // Returns null both when no row matches and when the file cannot be read.
        return macAddress;
    }

    /**
     * Extracts a list of security / capability tokens from a scan result's capabilities string
     * and returns them joined by comma and space.
     *
     * Example input: "[WPA2-PSK-CCMP][ESS][WPS]" -> "PSK, WPA, WPA2-PSK, CCMP".
     *
     * @param capabilities Full capabilities string returned from scan result.
     * @return Comma-separated list of recognized security tokens (may be empty string).
     */
    public static String getSecurityTypes(String capabilities) {
        // Each token comes from its own substring check, so one input can yield overlapping tokens
        // such as "PSK" and "WPA2-PSK". Output order follows the checks below, not the input.
        List<String> types = new ArrayList<>();

        if (capabilities.contains("WEP")) {
            types.add("WEP");
        }
        if (capabilities.contains("PSK")) {
            types.add("PSK");
        }
        if (capabilities.contains("EAP")) {
            types.add("EAP");
        }
        if (capabilities.contains("SAE")) {
            types.add("SAE");
        }
        if (capabilities.contains("OWE")) {
            types.add("OWE");
        }
        // Specific WPA variants. Order matters: check more specific combos first.
        if (capabilities.contains("WPA")) {
            // "WPA2" strings also contain "WPA", so this branch runs for them too. It adds plain
            // "WPA" unless "WPA-PSK" or "WPA-EAP" appears.
            if (capabilities.contains("WPA-PSK")) {
                types.add("WPA-PSK");
            } else if (capabilities.contains("WPA-EAP")) {
                types.add("WPA-EAP");
            } else {
                types.add("WPA");
            }
        }
        if (capabilities.contains("WPA2")) {
            if (capabilities.contains("WPA2-PSK")) {
                types.add("WPA2-PSK");
            } else if (capabilities.contains("WPA2-EAP")) {
                types.add("WPA2-EAP");
            } else {
                types.add("WPA2");
            }
        }
        // RSN & cipher suites
        if (capabilities.contains("RSN")) {
            if (capabilities.contains("RSN-PSK")) {
                types.add("RSN-PSK");
            } else if (capabilities.contains("RSN-EAP")) {
                types.add("RSN-EAP");
            } else {
                types.add("RSN");
            }
        }
        if (capabilities.contains("CCMP")) {
            types.add("CCMP");
        }
        if (capabilities.contains("TKIP")) {
            types.add("TKIP");
        }
        // Returns an empty string when nothing matches. A null capabilities throws at the first
        // contains call.
        return String.join(", ", types);
    }

    /**
     * Hides the soft keyboard for the supplied layout/root view.
     *
     * @param context Context used to access the InputMethodManager.
     * @param layout  A view within the current window (typically the root layout).
     */
    public static void hideKeyboard(Context context, ConstraintLayout layout) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(layout.getWindowToken(), 0);
    }

    /**
     * Lightweight network availability check (does not ping external servers).
     *
     * @param context Context for accessing ConnectivityManager.
     * @return true if a default network is active / connecting, false otherwise.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network. A network that is
        // still connecting counts here, unlike in isWifiOrMobileConnected.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    /**
     * Checks whether either Wi-Fi or a mobile data (cellular) network interface is currently connected.
     *
     * @param context Context used to retrieve ConnectivityManager.
     * @return true if a Wi-Fi or MOBILE network is connected, false otherwise.
     */
    public static boolean isWifiOrMobileConnected(Context context) {

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);

        NetworkInfo[] networks = cm.getAllNetworkInfo();
        boolean isWifiConnected = false;
        boolean isMobileConnected = false;

        // Type names are compared case-insensitively. Other types are ignored, and only fully
        // connected networks count.
        for (NetworkInfo networkInfo : networks) {
            if (networkInfo.getTypeName().equalsIgnoreCase("WIFI")) {
                if (networkInfo.isConnected()) {
                    isWifiConnected = true;
                }
            }
            if (networkInfo.getTypeName().equalsIgnoreCase("MOBILE")) {
                if (networkInfo.isConnected()) {
                    isMobileConnected = true;
                }
            }
        }

        return isWifiConnected || isMobileConnected;
    }

    /**
     * Validates whether the supplied string is a well-formed URL using Android's WEB_URL pattern.
     *
     * @param url Candidate URL string.
     * @return true if valid, false otherwise.
     */
    public static boolean isValidUrl(String url) {
        // matches() requires the whole string to fit the pattern, not just part of it. A null url
        // throws.
        return Patterns.WEB_URL.matcher(url).matches();
    }

    /**
     * Removes the leading and trailing double-quote characters from a string if both are present.
     *
     * @param value Input string (nullable).
     * @return Normalized string without surrounding quotes (may be unchanged or null if input was null).
     */
    public static String stripQuotes(String value) {
        // The length check keeps a lone quote character from passing both tests. Two quotes alone
        // become an empty string.
        if (value != null && value.length() > 1
                && value.startsWith("\"")
                && value.endsWith("\"")) {
            return value.substring(1, value.length() - 1);
        }
        return value;
    }

    /**
     * Launches a share intent with the provided text content plus an app promotion snippet.
     *
     * @param context Context used to start the chooser.
     * @param text    Primary content to share (will be prefixed onto the shared payload).
     */
    public static void shareText(Context context, String text) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // text runs straight into the app name with no separator, so the caller must supply any
        // trailing space or newline.
        String shareBody = text + context.getResources().getString(R.string.appName)
                + ". Click the link to download app now : \n"
                + "http://play.google.com/store/apps/details?id="
                + context.getPackageName();
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        // context should be an Activity, since the intent carries no FLAG_ACTIVITY_NEW_TASK.
        context.startActivity(Intent.createChooser(sendIntent, "Share using"));
    }

    /**
     * Displays a customized toast message at the bottom of the screen using the app's ToastFactory.
     *
     * @param context   Context to use for displaying the toast.
     * @param message   The message to display.
     * @param duration  Passed to the toast factory.
     * @param textColor Passed to the toast factory.
     */
    public static void showToast(Context context, String message, int duration, int textColor) {
        Toast toast = ToastFactory.create(
                context,
                message,
                duration,
                textColor,
                null,
                true,
                null,
                null,
                null,
                null
        );
        // The y offset is in pixels, so the gap above the bottom edge varies with screen density.
        toast.setGravity(Gravity.BOTTOM, 0, 300);
        toast.show();
    }
}
