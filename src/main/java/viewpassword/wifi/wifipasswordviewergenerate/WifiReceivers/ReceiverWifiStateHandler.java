/*
 * Turns system Wi-Fi broadcasts into an in-app broadcast with action com.example.ACTION_SEND_DATA.
 * A Wi-Fi state change sends wifi_status off or connect. A connectivity change sends wifi_status
 * on with connection details, once Wi-Fi is enabled and associated. The two branches test
 * different action strings, so one broadcast takes at most one of them.
 */
package viewpassword.wifi.wifipasswordviewergenerate.WifiReceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

import java.util.List;

import app.wifi.WifiUtils;

public class ReceiverWifiStateHandler extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
            // When the extra is missing it reads as unknown. States other than disabled and
            // enabled, such as enabling, disabling or unknown, send nothing.
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
            Intent i = new Intent("com.example.ACTION_SEND_DATA");
            // setPackage keeps the broadcast inside this app's package.
            i.setPackage(context.getPackageName());


            if (wifiState == WifiManager.WIFI_STATE_DISABLED) {
                // WiFi is disabled
                i.putExtra("wifi_status", "off");
                context.sendBroadcast(i);
            } else if (wifiState == WifiManager.WIFI_STATE_ENABLED) {
                // WiFi is enabled
                i.putExtra("wifi_status", "connect");
                context.sendBroadcast(i);
            }
        }

        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {

            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

            // Skips all work when the Wi-Fi service is missing or Wi-Fi is off.
            if (wifiManager != null && wifiManager.isWifiEnabled()) {

                ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                Network activeNetwork = connManager.getActiveNetwork();
                // This check only requires an active network with capabilities and does not look
                // at the transport. The supplicant state below ties the event to Wi-Fi.
                NetworkCapabilities networkCapabilities = connManager.getNetworkCapabilities(activeNetwork);
                if (networkCapabilities != null) {

                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    // COMPLETED means association and authentication with the access point have
                    // finished.
                    if (wifiInfo.getSupplicantState() == SupplicantState.COMPLETED) {

                        // WiFi is connected

                        String security = "";

                        // Security comes from the scan result whose BSSID equals the connected
                        // one. The last match wins, and an empty string is sent when none matches.
                        List<ScanResult> results = wifiManager.getScanResults();
                        for (ScanResult result : results) {
                            if (result.BSSID.equals(wifiInfo.getBSSID())) {
                                security = WifiUtils.getSecurityTypes(result.capabilities);
                            }
                        }

                        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();

                        Intent i = new Intent("com.example.ACTION_SEND_DATA");
                        i.setPackage(context.getPackageName());
                        i.putExtra("wifi_status", "on");

                        i.putExtra("ssid", wifiInfo.getSSID());
                        i.putExtra("bssid", wifiInfo.getBSSID());
                        // Frequency is in MHz, link speed in Mbps and RSSI in dBm, as the platform
                        // reports them.
                        i.putExtra("frequency", wifiInfo.getFrequency());
                        i.putExtra("network_id", wifiInfo.getNetworkId());
                        i.putExtra("link_speed", wifiInfo.getLinkSpeed());
                        // formatIpAddress turns the int addresses kept by WifiInfo and DhcpInfo
                        // into dotted-quad text.
                        i.putExtra("ip_address", Formatter.formatIpAddress(wifiInfo.getIpAddress()));
                        i.putExtra("rssi", wifiInfo.getRssi());
                        i.putExtra("dns1", Formatter.formatIpAddress(dhcpInfo.dns1));
                        i.putExtra("dns2", Formatter.formatIpAddress(dhcpInfo.dns2));
                        i.putExtra("gateway", Formatter.formatIpAddress(dhcpInfo.gateway));
                        i.putExtra("security", security);
                        // The channel is derived from the same frequency value sent above.
                        i.putExtra("channel", WifiUtils.frequencyToChannel(wifiInfo.getFrequency()));
                        context.sendBroadcast(i);
                    }
                }
            }
        }
    }
}
