/*
 * Drives the Wi-Fi info, Wi-Fi list and security check screens under Robolectric, on a device
 * faked as connected to HomeNet with three neighbouring networks in range. The setup method fills
 * the shadow WifiManager with connection info, DHCP addresses and four scan results, and each test
 * builds a screen, idles the main looper or polls with waitFor, then reads what the user would
 * see. Rows are read by binding the adapter, QR codes are decoded from their bitmaps with ZXing,
 * and started intents, toasts, dialogs, preferences and the WifiDatabase are checked. Within a
 * test the steps depend on each other: a password saved in one step is expected to show up in
 * later ones.
 */
package viewpassword.wifi.wifipasswordviewergenerate.WifiScreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.data.BarDataSet;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jjoe64.graphview.series.Series;

import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;

import app.wifi.AppPreferences;
import app.wifi.WifiDatabase;
import viewpassword.wifi.wifipasswordviewergenerate.R;
import viewpassword.wifi.wifipasswordviewergenerate.TestDevice;

/** Issue 6: Wi-Fi info, the Wi-Fi list and the security check, run as a user would (on a tall screen, so every row is laid out). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class WifiInfoListSecurityTest {
    /**
     * Shared by the home scan result and the WifiDatabase lookups, so the info screen's BSSID row
     * and the saved password key both match this value.
     */
    private static final String HOME_BSSID = "02:00:00:00:00:01";
    /**
     * The screens read this same WifiManager instance, so changes the tests make through its
     * shadow reach them.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final WifiManager wifi = app.getSystemService(WifiManager.class);
    // The connected network and three neighbours of other security and strength.
    private final ScanResult home = ShadowScanResult.newInstance("HomeNet", HOME_BSSID, "[WPA2-PSK-CCMP][RSN-PSK-CCMP][ESS]", -50, 2437);
    /**
     * An open network at 5180 MHz, which the chart later labels CH 36; the four signals, -50, -55,
     * -70 and -88, give a fixed strength order for the signal sort.
     */
    private final ScanResult cafe = ShadowScanResult.newInstance("cafe", "02:00:00:00:00:02", "[ESS]", -55, 5180);
    /**
     * Has RSN with CCMP but also WPS, so the security check marks only its WPS row as bad.
     */
    private final ScanResult office = ShadowScanResult.newInstance("Office", "02:00:00:00:00:03", "[RSN-PSK-CCMP][WPS][ESS]", -70, 2412);
    /**
     * Only WPA with TKIP and the weakest signal, so it comes first in an ascending signal sort.
     */
    private final ScanResult attic = ShadowScanResult.newInstance("Attic", "02:00:00:00:00:04", "[WPA-PSK-TKIP][ESS]", -88, 2462);

    @Before
    public void connectToHomeNet() throws Exception {
        TestDevice.wifiConnected("HomeNet");
        TestDevice.permissionsAndGps();
        // Takes the info that TestDevice.wifiConnected set up, changes it through the shadow, and
        // stores it back; these values become the IP Address, Link Speed and Network ID rows.
        WifiInfo info = wifi.getConnectionInfo();
        shadowOf(info).setRssi(-50);
        shadowOf(info).setLinkSpeed(144);
        shadowOf(info).setNetworkId(3);
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.2"));
        shadowOf(wifi).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x0100007f; // 127.0.0.1, stored low byte first as Android does
        dhcp.dns1 = 0x3500007f;
        shadowOf(wifi).setDhcpInfo(dhcp);
        // The connected network is in this list too, so the list screen first shows four rows and
        // drops to three once it knows the connection.
        shadowOf(wifi).setScanResults(Arrays.asList(home, cafe, office, attic));
    }

    /**
     * Runs every task already posted to the main looper without moving the clock forward.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls at most 200 times, 20 ms apart, which is about four seconds, for work done off the
     * main thread. It idles after each sleep so results posted back get delivered, and it fails
     * the test if the condition still does not hold.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Each row of a list as the adapter binds it: the texts of the given views that are visible, joined by "=". */
    private static List<String> rows(RecyclerView list, int... ids) {
        // Uses fresh view holders rather than the laid-out children, so every item counts even if
        // it is off screen. A hidden value view adds an empty field, which is why an unsaved
        // password reads "Password=".
        List<String> rows = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Asks for each item's own view type so rows with different layouts are built from the
            // right one.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            StringBuilder row = new StringBuilder();
            for (int id : ids) {
                TextView text = holder.itemView.findViewById(id);
                // Puts "=" only between fields, so label "Link Speed" and value "144 Mbps" make
                // "Link Speed=144 Mbps", and a single id gives just the text.
                row.append(row.length() > 0 ? "=" : "").append(text.getVisibility() == View.VISIBLE ? text.getText() : "");
            }
            rows.add(row.toString());
        }
        return rows;
    }

    /**
     * Reads the QR bitmap from the dialog's right_icon view, turns its ARGB pixels into luminance,
     * binarizes it and decodes it. The cast fails if the drawable is not a BitmapDrawable, and the
     * decode throws if no code is found.
     */
    private static String decodeQr(Dialog dialog) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.right_icon)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    /**
     * setup() takes the activity through create, start and resume. The screen gets no Wi-Fi info
     * until connectivity is announced, and idling delivers that broadcast before the screen is
     * returned.
     */
    private ScreenWifiInfo connectedInfo() {
        ScreenWifiInfo screen = Robolectric.buildActivity(ScreenWifiInfo.class).setup().get();
        TestDevice.announceConnectivity();
        idle();
        return screen;
    }

    @Test
    public void wifiInfoShowsTheConnectionKeepsItsPasswordAndMakesItsQrCode() throws Exception {
        ScreenWifiInfo screen = connectedInfo();
        RecyclerView list = screen.binding.infoList;
        // Expects thirteen rows in a fixed order. The password value is empty because nothing is
        // saved yet, and the security row lists the parts of the home network's capabilities
        // string.
        assertEquals(Arrays.asList("SSID \n(Wifi Name)=HomeNet", "BSSID \n(Mac Address)=" + HOME_BSSID, "Password=",
                "Security=PSK, WPA, WPA2-PSK, RSN-PSK, CCMP", "IP Address=127.0.0.2", "Link Speed=144 Mbps", "Network ID=3",
                "Frequency=-50 dBm", "Bandwidth=2.4 GHz", "DNS 1=127.0.0.53", "DNS 2=0.0.0.0", "Gateway=127.0.0.1", "Channels=6"),
                rows(list, R.id.label_text, R.id.value_text));
        // Maps -50 dBm onto 0 to 100; the gauge must show exactly this value, with a tolerance of
        // 0.
        float signal = WifiManager.calculateSignalLevel(-50, 101);
        assertEquals(signal, screen.binding.speedView.getSpeed(), 0f);

        // A secured network needs its password before a QR code is made.
        screen.binding.toolbar.qrButton.performClick();
        // Refused because the secured network has no saved password yet.
        assertEquals("Enter password to generate QR code", ShadowToast.getTextOfLatestToast());

        // Reveal opens the password dialog; a blank entry is refused, a typed one is kept for the BSSID.
        list.getChildAt(2).findViewById(R.id.reveal_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("HomeNet", ((TextView) dialog.findViewById(R.id.item_label)).getText().toString());
        // Here the password is always kept, so the remember box is hidden.
        assertFalse(dialog.findViewById(R.id.item_check_box).isShown());
        ((EditText) dialog.findViewById(R.id.input_field)).setText("   ");
        // card_icon confirms the entry. Three spaces count as blank, so a toast appears and the
        // dialog stays open; the later " s3cret " is trimmed before it is saved under the BSSID.
        dialog.findViewById(R.id.card_icon).performClick();
        assertEquals("Please enter password", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.input_field)).setText(" s3cret ");
        dialog.findViewById(R.id.card_icon).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("s3cret", new WifiDatabase(app).getWifiPassword(HOME_BSSID));

        screen.binding.toolbar.qrButton.performClick();
        Dialog qr = ShadowDialog.getLatestDialog();
        // With a password saved, the code uses the WIFI: format with type WPA for this WPA2
        // network.
        assertEquals("WIFI:S:HomeNet;T:WPA;P:s3cret;;", decodeQr(qr));
        // The code's share sends the saved image through the app's file provider.
        qr.findViewById(R.id.main_icon).performClick();
        // The next started activity is the share chooser; its EXTRA_INTENT is the inner send
        // intent, which carries the image stream.
        Intent image = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content://" + app.getPackageName() + ".provider", image.getParcelableExtra(Intent.EXTRA_STREAM).toString().replaceAll("(//[^/]*)/.*", "$1"));
        assertTrue(image.getStringExtra(Intent.EXTRA_TEXT).contains("qrcode of WiFi :HomeNet"));

        // Sharing sends the details as text.
        screen.binding.toolbar.shareButton.performClick();
        // Once the QR share's chooser is taken, the next started activity is the text share.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // Each row becomes "label : value" followed by a blank line. The text now includes the
        // saved password, and the gauge's percent is appended as Signal Strength.
        assertTrue(shared, shared.startsWith("SSID \n(Wifi Name) : HomeNet\n\nBSSID \n(Mac Address) : " + HOME_BSSID
                + "\n\nPassword : s3cret\n\nSecurity : PSK, WPA, WPA2-PSK, RSN-PSK, CCMP\n\nIP Address : 127.0.0.2\n\n"));
        assertTrue(shared, shared.contains("Gateway : 127.0.0.1\n\nChannels : 6\n\nSignal Strength : " + signal + "%\n\n"));

        // The next time the password is shown, and copy opens the dialog with it.
        screen.finish();
        // A fresh screen reads the password from the database, so its row shows the value and
        // reveal is hidden.
        screen = connectedInfo();
        list = screen.binding.infoList;
        assertEquals("Password=s3cret", rows(list, R.id.label_text, R.id.value_text).get(2));
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.reveal_button).getVisibility());
        list.getChildAt(2).findViewById(R.id.copy_button).performClick();
        assertEquals("s3cret", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.input_field)).getText().toString());

        // Joined to an open network the code carries no password.
        shadowOf(wifi).setScanResults(Arrays.asList(ShadowScanResult.newInstance("HomeNet", HOME_BSSID, "[ESS]", -50, 2437)));
        TestDevice.announceConnectivity();
        idle();
        screen.binding.toolbar.qrButton.performClick();
        assertEquals("WIFI:S:HomeNet;T:nopass;;", decodeQr(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void qrCodeWaitsForTheWifiInfoAndEscapesTheNameAndPassword() throws Exception {
        // Before the first Wi-Fi info broadcast the list is empty.
        ScreenWifiInfo screen = Robolectric.buildActivity(ScreenWifiInfo.class).setup().get();
        // Without any Wi-Fi info broadcast the list is empty, so the QR button only shows a toast.
        screen.binding.toolbar.qrButton.performClick();
        assertEquals("No Wi-Fi info yet. Try again.", ShadowToast.getTextOfLatestToast());

        // Gives the connection an SSID with a semicolon and saves a password full of the special
        // characters the QR format escapes.
        TestDevice.wifiConnected("Cafe;Bar");
        shadowOf(wifi).setScanResults(Arrays.asList(home));
        // The QR string shows that this password saved under HOME_BSSID reaches the code, and
        // home, the only scan result, keeps the type WPA.
        new WifiDatabase(app).saveWifiPassword(HOME_BSSID, "a:b,c\\d\"e");
        TestDevice.announceConnectivity();
        idle();
        screen.binding.toolbar.qrButton.performClick();
        // Each of ; : , \ and " gets a backslash in front, so a:b,c\d"e becomes a\:b\,c\\d\"e and
        // Cafe;Bar becomes Cafe\;Bar.
        assertEquals("WIFI:S:Cafe\\;Bar;T:WPA;P:a\\:b\\,c\\\\d\\\"e;;", decodeQr(ShadowDialog.getLatestDialog()));
    }

    private static List<String> ssids(ScreenWifiList screen) {
        return rows(screen.binding.wifiRecycler, R.id.ssid_text);
    }

    /** The laid-out row that shows this network; a frame lays the list out first. */
    private static View row(RecyclerView list, String ssid) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (int i = 0; i < list.getChildCount(); i++)
            if (ssid.equals(((TextView) list.getChildAt(i).findViewById(R.id.ssid_text)).getText().toString())) return list.getChildAt(i);
        throw new AssertionError(ssid + " is not shown");
    }

    /** Opens the list; Wi-Fi turning on starts a scan, then the system reports the connection and the list rescans. */
    private ActivityController<ScreenWifiList> wifiList() throws InterruptedException {
        // Enabling Wi-Fi makes the screen scan, and it lists all four results. After connectivity
        // is announced and 500 ms pass, the connected network moves to its card and three rows
        // remain.
        ActivityController<ScreenWifiList> controller = Robolectric.buildActivity(ScreenWifiList.class).setup();
        ScreenWifiList screen = controller.get();
        app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
        waitFor(() -> screen.binding.wifiRecycler.getAdapter().getItemCount() == 4);
        TestDevice.announceConnectivity();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> screen.binding.wifiRecycler.getAdapter().getItemCount() == 3);
        return controller;
    }

    @Test
    public void wifiListSortsChartsAndActsOnARow() throws Exception {
        ActivityController<ScreenWifiList> controller = wifiList();
        ScreenWifiList screen = controller.get();
        assertEquals(View.VISIBLE, screen.binding.connectedCard.getVisibility());
        // With no saved choice, rows sort by name regardless of case: Attic, cafe, Office.
        assertEquals(Arrays.asList("Attic", "cafe", "Office"), ssids(screen));

        // The side sheet sorts by signal, then descending, and keeps the choice.
        screen.binding.toolbar.sortButton.performClick();
        assertTrue(screen.sideSheet.isShowing());
        // An ascending signal sort puts the weakest first: -88, -70, -55. The descending tick then
        // reverses the order, clears the other ticks and stores "signal" and "dsc".
        screen.sortBinding.signalSortCheck.performClick();
        assertEquals(Arrays.asList("Attic", "Office", "cafe"), ssids(screen));
        screen.sortBinding.descSortCheck.performClick();
        assertEquals(Arrays.asList("cafe", "Office", "Attic"), ssids(screen));
        assertFalse(screen.sortBinding.ssidSortCheck.isChecked() || screen.sortBinding.ascSortCheck.isChecked());
        AppPreferences prefs = new AppPreferences(app);
        assertEquals("signal", prefs.getSortBy());
        assertEquals("dsc", prefs.getSortOrder());

        // The chart's bars follow the list: name, signal percent and channel.
        screen.binding.chartTab.performClick();
        assertEquals(View.VISIBLE, screen.binding.chartLayout.getVisibility());
        // Each bar's x-axis label is the network name, its y value the signal percent, and its
        // data the channel label. 5180 MHz gives CH 36, 2412 gives CH 1 and 2462 gives CH 11, in
        // the list's current descending-signal order.
        BarDataSet bars = screen.binding.barChart.getData().getDataSetByIndex(0);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < bars.getEntryCount(); i++)
            shown.add(screen.binding.barChart.getXAxis().getValueFormatter().getFormattedValue(i) + " "
                    + (int) bars.getEntryForIndex(i).getY() + " " + bars.getEntryForIndex(i).getData());
        assertEquals(Arrays.asList("cafe " + WifiManager.calculateSignalLevel(-55, 101) + " CH 36",
                "Office " + WifiManager.calculateSignalLevel(-70, 101) + " CH 1",
                "Attic " + WifiManager.calculateSignalLevel(-88, 101) + " CH 11"), shown);
        // Tapping a bar shows that network's details.
        screen.binding.barChart.highlightValue(1f, 0);
        assertTrue(screen.detailsDialog.isShowing());
        assertEquals("Office", screen.detailsBinding.title.getText().toString());
        assertEquals("Wifi Security : PSK, RSN-PSK, CCMP\nWifi Signal : " + WifiManager.calculateSignalLevel(-70, 101)
                + "%\nWifi Channels : 1", screen.detailsBinding.detail.getText().toString());
        screen.detailsBinding.icon.performClick();

        // The graph tab scans again and draws one signal line per network.
        screen.binding.graphTab.performClick();
        // The graph tab starts a new scan off the main thread, so the test waits until there are
        // three series. Each line's highest y value equals the network's RSSI.
        waitFor(() -> screen.binding.signalGraph.getSeries().size() == 3);
        List<String> lines = new ArrayList<>();
        for (Series<?> line : screen.binding.signalGraph.getSeries()) lines.add(line.getTitle() + " " + line.getHighestValueY());
        assertEquals(Arrays.asList("cafe -55.0", "Office -70.0", "Attic -88.0"), lines);
        screen.binding.listTab.performClick();

        // A row's password: saved for its BSSID when remembered, always copied, then on to the Wi-Fi settings.
        RecyclerView list = screen.binding.wifiRecycler;
        // A row's share_button opens the password sheet labelled with that network's SSID.
        row(list, "Office").findViewById(R.id.share_button).performClick();
        assertEquals("Office", screen.passwordBinding.label.getText().toString());
        screen.passwordBinding.input.setText("office-key");
        // The box says what it does, and a finger ticks it.
        assertEquals("Remember password", screen.passwordBinding.checkBox.getText().toString());
        IpToolsJobsTest.tap(screen.passwordBinding.checkBox);
        screen.passwordBinding.icon.performClick();
        // Ticking remember stored the key under Office's BSSID, and the key is copied to the
        // clipboard whether or not it is remembered.
        assertEquals("office-key", new WifiDatabase(app).getWifiPassword(office.BSSID));
        assertEquals("office-key", app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Password copied. Tap on the Office, and paste the password.", screen.copiedBinding.label.getText().toString());
        screen.copiedBinding.icon.performClick();
        // The copied sheet's icon opens the system Wi-Fi settings.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
        row(list, "Office").findViewById(R.id.share_button).performClick();
        // Reopening Office fills in the saved key with the box ticked. Opening cafe leaves the box
        // unticked, so cafe's key is copied but not stored, and the lookup returns an empty
        // string.
        assertEquals("office-key", screen.passwordBinding.input.getText().toString());
        assertTrue(screen.passwordBinding.checkBox.isShown() && screen.passwordBinding.checkBox.isChecked());
        row(list, "cafe").findViewById(R.id.share_button).performClick();
        assertTrue(screen.passwordBinding.checkBox.isShown() && !screen.passwordBinding.checkBox.isChecked());
        screen.passwordBinding.input.setText("cafe-key");
        screen.passwordBinding.icon.performClick();
        assertEquals("", new WifiDatabase(app).getWifiPassword(cafe.BSSID));

        // Security checks the row's network, or the connected one from its card.
        row(list, "cafe").findViewById(R.id.delete_button).performClick();
        // delete_button starts the security check with the row's ScanResult under "scan_result".
        // The security check button sends the connected HomeNet instead.
        Intent check = shadowOf(screen).getNextStartedActivity();
        assertEquals(ScreenSecurityCheck.class.getName(), check.getComponent().getClassName());
        assertEquals("cafe", ((ScanResult) check.getParcelableExtra("scan_result")).SSID);
        screen.binding.securityCheckButton.performClick();
        assertEquals("HomeNet", ((ScanResult) shadowOf(screen).getNextStartedActivity().getParcelableExtra("scan_result")).SSID);
        screen.binding.connectedCard.performClick();
        Intent own = shadowOf(screen).getNextStartedActivity();
        // The connected card opens Wi-Fi info with no scan result, so that screen reads the live
        // connection.
        assertTrue(own.getComponent().getClassName().equals(ScreenWifiInfo.class.getName()) && !own.hasExtra("scan_result"));

        // Connect opens Wi-Fi info for the row's network, with the saved password.
        row(list, "Office").findViewById(R.id.connect_button).performClick();
        Intent connect = shadowOf(screen).getNextStartedActivity();
        assertEquals(ScreenWifiInfo.class.getName(), connect.getComponent().getClassName());
        // Built from the connect intent, the info screen shows seven rows taken from Office's scan
        // result, with plain labels. The password comes from the database by BSSID, and
        // connection-only rows such as IP Address are absent.
        ScreenWifiInfo info = Robolectric.buildActivity(ScreenWifiInfo.class, connect).setup().get();
        assertEquals(Arrays.asList("SSID=Office", "BSSID=" + office.BSSID, "Password=office-key", "Security=PSK, RSN-PSK, CCMP",
                "Frequency=-70 dBm", "Bandwidth=2.4 GHz", "Channels=1"), rows(info.binding.infoList, R.id.label_text, R.id.value_text));

        // After a restart the saved sort applies at once.
        controller.pause().stop().destroy();
        ScreenWifiList again = wifiList().get();
        assertTrue(again.sortBinding.signalSortCheck.isChecked() && again.sortBinding.descSortCheck.isChecked());
        assertEquals(Arrays.asList("cafe", "Office", "Attic"), ssids(again));
        // A scan that finds nothing (Robolectric announces no empty scan, so the test does) shows the empty view.
        shadowOf(wifi).setScanResults(new ArrayList<>());
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        idle();
        // An empty scan shows the empty view and hides the list.
        assertEquals(View.VISIBLE, again.binding.emptyView.getVisibility());
        assertEquals(View.GONE, again.binding.wifiRecycler.getVisibility());
    }

    private ScreenSecurityCheck securityCheck(ScanResult network) {
        Intent intent = new Intent(app, ScreenSecurityCheck.class).putExtra("scan_result", network);
        ScreenSecurityCheck screen = Robolectric.buildActivity(ScreenSecurityCheck.class, intent).setup().get();
        screen.binding.startButton.performClick();
        // The check posts its results with a delay, so the clock is advanced two seconds after
        // Start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return screen;
    }

    private static List<Integer> icons(ScreenSecurityCheck screen) {
        List<Integer> icons = new ArrayList<>();
        for (ImageView icon : Arrays.asList(screen.binding.wpa2Icon, screen.binding.ccmpIcon, screen.binding.rsnIcon, screen.binding.wpsIcon))
            icons.add(icon.getVisibility() == View.VISIBLE ? shadowOf(icon.getDrawable()).getCreatedFromResId() : View.INVISIBLE);
        return icons;
    }

    @Test
    public void securityCheckShowsEachRowFromTheScannedCapabilities() {
        int good = R.drawable.goodIcon, bad = R.drawable.badIcon;
        // Rows: WPA2, CCMP, RSN, and WPS, a weakness, being off.
        assertEquals(Arrays.asList(good, good, good, good), icons(securityCheck(home)));
        assertEquals(Arrays.asList(good, good, good, bad), icons(securityCheck(office)));
        // The old WPA with TKIP alone is neither WPA2 nor CCMP.
        assertEquals(Arrays.asList(bad, bad, bad, good), icons(securityCheck(attic)));
        // The network is found by SSID in the scan list, whose capabilities decide: cafe there is open.
        assertEquals(Arrays.asList(bad, bad, bad, good), icons(securityCheck(ShadowScanResult.newInstance("cafe", "02:00:00:00:00:08", "[RSN-PSK-CCMP][WPS][ESS]", -40, 2437))));
        // A network missing from the scan list keeps every row in progress.
        ScreenSecurityCheck missing = securityCheck(ShadowScanResult.newInstance("Gone", "02:00:00:00:00:09", "[ESS]", -60, 2437));
        // Nothing in the scan list matches "Gone", so no icon appears and the WPA2 progress
        // indicator stays visible.
        assertEquals(Arrays.asList(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE), icons(missing));
        assertEquals(View.VISIBLE, missing.binding.wpa2Progress.getVisibility());

        // Without location permission the screen closes.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent intent = new Intent(app, ScreenSecurityCheck.class).putExtra("scan_result", office);
        // The screen is already finishing once setup completes, because location permission is
        // denied.
        assertTrue(Robolectric.buildActivity(ScreenSecurityCheck.class, intent).setup().get().isFinishing());
    }
}
