/*
 * Drives the connected-devices screen and the vendor search screen through Robolectric as a user
 * would. Two system properties steer the device scan: lanscan.subnet gives the range to probe, and
 * lanscan.arp gives the file MAC addresses are read from. Each test sets them and the @After
 * method clears them. Work that runs off the main thread is awaited with waitFor, which idles the
 * main looper between checks. Scan tests open the screen through scanScreen, which grants
 * location, sets up a connected Wi-Fi and sends the connectivity broadcast that starts the first
 * scan.
 */
package viewpassword.wifi.wifipasswordviewergenerate.WifiScreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import viewpassword.wifi.wifipasswordviewergenerate.R;

/** Issue 7: the connected-devices scan and the vendor search, run as a user would. */
@RunWith(RobolectricTestRunner.class)
public class DevicesAndVendorsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so a test can pause, stop, restart and resume the same activity after scanScreen
     * returns.
     */
    private ActivityController<ScreenWifiConnected> controller;

    @Before
    public void nameTheNetworks() {
        // Robolectric's default NetworkInfos have no type name, which the screens' connection check reads.
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Any network type other than Wi-Fi is named MOBILE.
        for (NetworkInfo info : cm.getAllNetworkInfo())
            ReflectionHelpers.setField(info, "mTypeName", info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
    }

    @After
    public void clearSettings() {
        // Cleared after every test, so a range or ARP file set by one test does not steer the
        // next.
        System.clearProperty("lanscan.subnet");
        System.clearProperty("lanscan.arp");
    }

    /**
     * Polls up to 200 times, 50 ms apart, about 10 seconds in all, running main-looper tasks after
     * each sleep so results posted from background threads reach the views. It fails if the
     * condition is still false at the end.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Opens the screen with location granted and Wi-Fi connected, and waits for the first scan. */
    private ScreenWifiConnected scanScreen() throws InterruptedException {
        // Location is granted and GPS turned on before the activity is built, so its start-up
        // checks already see them.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        WifiManager wifi = app.getSystemService(WifiManager.class);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HomeNet");
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf(wifi).setConnectionInfo(info);
        shadowOf(wifi).setDhcpInfo(new DhcpInfo());
        shadowOf(wifi).setScanResults(Collections.emptyList());
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Attaches blank capabilities to whatever network is currently active.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());

        controller = Robolectric.buildActivity(ScreenWifiConnected.class).setup();
        ScreenWifiConnected screen = controller.get();
        // Android 11+ notice first; its icon registers the receivers. Then the system says Wi-Fi is connected.
        ShadowDialog.getLatestDialog().findViewById(R.id.label_icon).performClick();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The first scan has finished once the scanning flag is false and the rescan button is
        // visible again.
        waitFor(() -> !screen.scanning && screen.binding.itemInfo.deviceListButton.getVisibility() == View.VISIBLE);
        return screen;
    }

    /**
     * Clicking hides the button at once, and it reappears only when the scan ends, so its
     * visibility marks a scan in progress.
     */
    private static void rescan(ScreenWifiConnected screen) throws InterruptedException {
        View button = screen.binding.itemInfo.deviceListButton;
        button.performClick();
        assertEquals(View.GONE, button.getVisibility());
        waitFor(() -> !screen.scanning && button.getVisibility() == View.VISIBLE);
    }

    @Test
    public void scanNamesDevicesByVendorOrHostAndRowsShareAndCopy() throws Exception {
        File arp = File.createTempFile("arp", ".txt");
        arp.deleteOnExit();
        Files.write(arp.toPath(), ("IP address  HW type  Flags  HW address  Mask  Device\n"
                + "127.0.0.1  0x1  0x2  b8:27:eb:12:34:56  *  lo\n").getBytes());
        // A /32 range holds a single address, so the scan probes only the loopback host.
        System.setProperty("lanscan.subnet", "127.0.0.1/32");
        System.setProperty("lanscan.arp", arp.getPath());
        ScreenWifiConnected screen = scanScreen();

        RecyclerView list = screen.findViewById(R.id.scanRecycler);
        // The one probed host gives one row, named by vendor because the ARP file supplied its
        // MAC.
        assertEquals("1 Device(s) Found", screen.binding.textView.getText().toString());
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("Raspberry Pi", text(row, R.id.device_name_text));
        assertEquals("127.0.0.1", text(row, R.id.device_ip_text));
        assertEquals("b8:27:eb:12:34:56", text(row, R.id.device_mac_text));

        // Info shares the details through a chooser.
        row.findViewById(R.id.device_menu_button).performClick();
        // The popup belongs to the adapter; its content view is taken once here and reused for the
        // later menu clicks.
        View menu = screen.adapter.popup.getContentView();
        menu.findViewById(R.id.popup_info_button).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Info shares through a chooser, and the text sits in the wrapped intent; startsWith
        // allows further text after the MAC line.
        String details = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(details, details.startsWith("This device is connected to my Wi-Fi : \"HomeNet\"\n\nDevice Name : Raspberry Pi\n\n"
                + "IP Address : 127.0.0.1\n\nMAC Address : b8:27:eb:12:34:56\n\n"));

        row.findViewById(R.id.device_menu_button).performClick();
        menu.findViewById(R.id.popup_copy_button).performClick();
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        // Copy puts only the row's IP on the clipboard.
        assertEquals("127.0.0.1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Block Device copies the row's IP too, then says so.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "other"));
        // The clipboard was first set to other text, so finding the IP after this click proves the
        // block action copied it.
        row.findViewById(R.id.device_menu_button).performClick();
        menu.findViewById(R.id.popup_block_button).performClick();
        assertEquals("127.0.0.1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The block action's message is a dialog, checked as the latest one shown.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Rescan without a MAC for the host: a fresh list, the device named by its host name.
        System.clearProperty("lanscan.arp");
        // With the ARP property cleared the host has no MAC, so the rescan names the row by host
        // name and shows -- for the MAC. The old row is not kept, and the count stays at one.
        rescan(screen);
        assertEquals("1 Device(s) Found", screen.binding.textView.getText().toString());
        assertEquals(1, list.getAdapter().getItemCount());
        row = list.getChildAt(0);
        assertEquals("localhost", text(row, R.id.device_name_text));
        assertEquals("--", text(row, R.id.device_mac_text));
    }

    @Test
    public void rescanAfterAnEmptyScanShowsTheList() throws Exception {
        System.setProperty("lanscan.subnet", "127.0.0.1/33"); // unusable: nothing is probed
        ScreenWifiConnected screen = scanScreen();
        // With nothing found, the empty-state container shows and the second card stays hidden.
        assertEquals(View.VISIBLE, screen.binding.linearContainer.getVisibility());
        assertEquals(View.GONE, screen.binding.secondCard.getVisibility());

        System.setProperty("lanscan.subnet", "127.0.0.1/32");
        // A usable range on the rescan must swap the empty state for the list.
        rescan(screen);
        assertEquals(View.GONE, screen.binding.linearContainer.getVisibility());
        assertEquals("1 Device(s) Found", screen.binding.textView.getText().toString());
        assertEquals(View.VISIBLE, screen.binding.recyclerView.getVisibility());
    }

    @Test
    public void afterLeavingAndComingBackAReconnectStillScans() throws Exception {
        System.setProperty("lanscan.subnet", "127.0.0.1/33"); // unusable: nothing is probed
        ScreenWifiConnected screen = scanScreen();
        controller.pause().stop();   // the share sheet or home covers the screen
        // After a stop and restart, the connectivity receiver must still work, which the next
        // broadcast checks.
        controller.restart().resume();

        System.setProperty("lanscan.subnet", "127.0.0.1/32");
        // The broadcast alone, without a button click, has to start the new scan; waitFor watches
        // the result text for it.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> "1 Device(s) Found".equals(screen.binding.textView.getText().toString()));
        assertEquals(View.VISIBLE, screen.binding.recyclerView.getVisibility());
    }

    /**
     * Sets the query and advances the clock 300 ms, so a search posted with a delay of up to that
     * long runs; it then waits for the progress bar to hide.
     */
    private static void search(ScreenVendors screen, String query) throws InterruptedException {
        screen.binding.inputField.setText(query);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitFor(() -> screen.binding.progressBar.getVisibility() == View.GONE);
    }

    @Test
    public void vendorsListCompaniesAndFilterByNameOrPrefix() throws Exception {
        ScreenVendors screen = Robolectric.buildActivity(ScreenVendors.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.connectionRecycler);
        // With no query the list holds all 23 company rows.
        assertEquals(23, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertEquals("44:65:0D", text(first, R.id.mac_list_text));
        assertEquals("Amazon Technologies Inc.", text(first, R.id.company_name_text));

        // A prefix typed in lower case without colons still matches, and all of the company's
        // prefixes are joined into one row.
        search(screen, "b827eb");
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("B8:27:EB, DC:A6:32, E4:5F:01", text(list.getChildAt(0), R.id.mac_list_text));
        assertEquals("Raspberry Pi Foundation", text(list.getChildAt(0), R.id.company_name_text));

        // The scroller's letter is the company's: VirtualBox's OUI belongs to PCS Systemtechnik.
        search(screen, "virtualbox");
        assertEquals("PCS Systemtechnik GmbH", text(list.getChildAt(0), R.id.company_name_text));
        // The section letter comes from the company name's first letter, not from the search term.
        assertEquals("P", screen.adapter.getSectionName(0));
        // The title text carries the no-result message and stays hidden while there are results.
        assertEquals(View.GONE, screen.binding.titleText.getVisibility());

        search(screen, "qemu");
        assertEquals("Company not found", text(list.getChildAt(0), R.id.company_name_text));
        // A match with no company name is shown as not found and sorts under #.
        assertEquals("#", screen.adapter.getSectionName(0));

        search(screen, "no such vendor");
        // No match empties the list and shows a non-empty message in the title text.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.binding.titleText.getVisibility());
        assertFalse(screen.binding.titleText.getText().toString().isEmpty());
    }
}
