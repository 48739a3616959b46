/*
 * Drives the QR connect and QR history screens through Robolectric and checks what each click
 * leaves behind: list rows, the clipboard, the Wi-Fi settings launch, saved history entries and
 * shared text. Scan results are fed in by answering the scanner launch that a freshly set-up
 * connect screen has already made, so scan must always follow setup and consume that pending
 * launch. Setup before each test gives every stock network a type name and grants the camera
 * permission before any screen is built. The history test seeds the database first and then opens
 * the screen, so its rows come from stored data.
 */
package viewpassword.wifi.wifipasswordviewergenerate.WifiScreens;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static viewpassword.wifi.wifipasswordviewergenerate.WifiScreens.IpToolsJobsTest.clipboard;
import static viewpassword.wifi.wifipasswordviewergenerate.WifiScreens.IpToolsJobsTest.count;
import static viewpassword.wifi.wifipasswordviewergenerate.WifiScreens.IpToolsJobsTest.menu;
import static viewpassword.wifi.wifipasswordviewergenerate.WifiScreens.IpToolsJobsTest.rows;
import static viewpassword.wifi.wifipasswordviewergenerate.WifiScreens.IpToolsJobsTest.shared;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.client.android.Intents;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import app.wifi.WifiDatabase;
import viewpassword.wifi.wifipasswordviewergenerate.R;

/** QR connect and QR history, used as a user would; scans come back as the scanner activity returns them. */
@RunWith(RobolectricTestRunner.class)
public class QrJobsTest {

    @Before
    public void nameNetworksAndGrantCamera() {
        // Each stock NetworkInfo is given a type name through reflection: "WIFI" for the Wi-Fi
        // type and "MOBILE" for every other type.
        for (NetworkInfo info : RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class).getAllNetworkInfo())
            ReflectionHelpers.setField(info, "mTypeName", info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        // Granted on the shadow application before any activity exists, so a screen built later
        // sees the permission as already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Answers the scan the screen launched: a code read (RESULT_OK with its text) or none (cancelled). */
    static ScreenQrConnect scan(ScreenQrConnect screen, String code) {
        // Takes, and removes from the shadow's queue, the latest activity started for a result;
        // receiveResult needs that same intent to route the answer back to the request that
        // launched it.
        Intent launched = shadowOf(screen).getNextStartedActivityForResult().intent;
        // A null code means no code was read, so there is no data and the result is
        // RESULT_CANCELED; otherwise the text and a "QR_CODE" format go in the zxing scan extras
        // with RESULT_OK.
        Intent data = code == null ? null : new Intent().putExtra(Intents.Scan.RESULT, code).putExtra(Intents.Scan.RESULT_FORMAT, "QR_CODE");
        shadowOf(screen).receiveResult(launched, code == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
        // Runs whatever the result handling posted to the main looper, so the caller's assertions
        // see the finished state.
        ShadowLooper.idleMainLooper();
        return screen;
    }

    static ScreenQrConnect scanned(String code) {
        // setup runs create, start and resume; this relies on the screen having launched its
        // scanner for a result by then, or scan would find no launch to answer.
        return scan(Robolectric.buildActivity(ScreenQrConnect.class).setup().get(), code);
    }

    @Test
    public void qrConnectListsCopiesSavesSharesAndRejects() {
        // The standard Wi-Fi QR layout: S is the network name, T the security type, P the
        // password, and the entry ends with two semicolons.
        ScreenQrConnect screen = scanned("WIFI:S:Cafe;T:WPA;P:s3cret;;");
        assertEquals(asList("SSID=Cafe", "Password=s3cret", "Type=WPA"), rows(screen.binding.recyclerView));
        // One click on iconOne both copies the password and opens the system Wi-Fi settings, as
        // the next two assertions show.
        screen.binding.iconOne.performClick();
        assertEquals("s3cret", clipboard());
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
        // Saving twice leaves one entry, so a repeated save of the same network adds nothing.
        screen.binding.iconTwo.performClick();
        screen.binding.iconTwo.performClick();
        assertEquals(1, count(screen.database.getQrHistory()));
        screen.binding.includedInfo.shareButton.performClick();
        // startsWith lets the shared text carry more after the three label lines, which are
        // separated by blank lines.
        assertTrue(shared(screen).startsWith("SSID = Cafe\n\nPassword = s3cret\n\nType = WPA\n\n"));

        // Backslash-escaped characters are part of the name and password.
        assertEquals(asList("SSID=Cafe;Bar", "Password=a:b,c\\d\"e", "Type=WPA"),
                rows(scanned("WIFI:S:Cafe\\;Bar;T:WPA;P:a\\:b\\,c\\\\d\\\"e;;").binding.recyclerView));

        // With type nopass and an empty P field there is no Password row, and the type is shown as
        // "Public/Open Wifi".
        ScreenQrConnect open = scanned("WIFI:S:Lobby;T:nopass;P:;;");
        assertEquals(asList("SSID=Lobby", "Type=Public/Open Wifi"), rows(open.binding.recyclerView));
        open.binding.iconTwo.performClick();
        // Two entries: Cafe from the first screen plus Lobby, so history outlives the screen that
        // saved it.
        assertEquals(2, count(open.database.getQrHistory()));

        // Not a Wi-Fi code: the error, then "scan again" opens the scanner, which comes back empty.
        ScreenQrConnect invalid = scanned("https://example.test/menu");
        // Text that isn't a Wi-Fi entry shows the error dialog rather than any rows.
        assertTrue(invalid.errorDialog.isShowing());
        assertEquals("Invalid QR code", invalid.errorBinding.label.getText().toString());
        invalid.errorBinding.icon.performClick();
        // Runs what the "scan again" click posted within the next 100 ms of looper time, which
        // closes the dialog.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertFalse(invalid.errorDialog.isShowing());
        // Answering with null proves the click started a new scanner launch; cancelling it
        // finishes the screen.
        scan(invalid, null);
        assertTrue(invalid.isFinishing());
    }

    @Test
    public void qrHistoryListsDetailsCopiesSharesDeletesAndClears() {
        // Seeded before the screen is built, so the screen reads these rows at creation.
        WifiDatabase database = new WifiDatabase(RuntimeEnvironment.getApplication());
        database.saveQr("Cafe", "s3cret", "WPA");
        database.saveQr("Lobby", "", "nopass");
        ScreenQrHistory screen = Robolectric.buildActivity(ScreenQrHistory.class).setup().get();
        RecyclerView list = screen.binding.recyclerView;
        // Newest first: Lobby was saved last and is at position 0, Cafe at position 1.
        assertEquals(asList("Lobby", "Cafe"), rows(list));

        // menu picks an option for the row at the given adapter position; last_option opens that
        // entry's details dialog.
        menu(list, 1, R.id.last_option);
        assertTrue(screen.detailsDialog.isShowing());
        assertEquals(asList("SSID=Cafe", "Password=s3cret", "Type=WPA"), rows(screen.detailsBinding.list));
        // The details dialog's icon is clicked between views, before the next row's details are
        // opened.
        screen.detailsBinding.icon.performClick();
        menu(list, 0, R.id.last_option);
        // The open network's details again have no Password row.
        assertEquals(asList("SSID=Lobby", "Type=Public/Open Wifi"), rows(screen.detailsBinding.list));
        screen.detailsBinding.icon.performClick();
        // third_option on Cafe copies its password and opens the Wi-Fi settings, like iconOne on
        // the connect screen.
        menu(list, 1, R.id.third_option);
        assertEquals("s3cret", clipboard());
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
        menu(list, 1, R.id.qr_second_option);
        assertTrue(shared(screen).startsWith("SSID = Cafe\n\nPassword = s3cret\n\nType = WPA\n\n"));

        // qr_first_option on position 0 deletes Lobby only after the confirm dialog's button is
        // pressed; the list and the database then both hold Cafe alone.
        menu(list, 0, R.id.qr_first_option);
        assertTrue(screen.confirmDialog.isShowing());
        screen.confirmBinding.confirmButton.performClick();
        assertEquals(asList("Cafe"), rows(list));
        assertEquals(1, count(database.getQrHistory()));

        // Clearing also asks first; after confirming, the database is empty and bottomLayout is
        // visible.
        screen.binding.includedInfo.clearButton.performClick();
        screen.confirmBinding.confirmButton.performClick();
        assertEquals(0, count(database.getQrHistory()));
        assertEquals(View.VISIBLE, screen.binding.bottomLayout.getVisibility());
    }
}
