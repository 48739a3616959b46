/*
 * Robolectric tests that drive the IP calculator, the IP/host converter and their two history
 * screens through real widgets, dialogs and popups. Static helpers lay out a RecyclerView and read
 * its rows, open a row's popup option, tap through the window, and read the clipboard or the share
 * chooser's text. The converter tests run a local HTTP resolver and point the screen at it with
 * the "doh.url" system property. That property is cleared in finally so it cannot leak into later
 * tests. Saved entries pass from one screen to the next through WifiDatabase, which the tests
 * query directly to count rows.
 */
package viewpassword.wifi.wifipasswordviewergenerate.WifiScreens;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.wifi.WifiDatabase;
import doh.LocalDohServer;
import viewpassword.wifi.wifipasswordviewergenerate.R;

/**
 * The IP calculator, the IP/host converter and their histories, used as a user would. Host names
 * resolve through src/test/resources/hosts (surefire's jdk.net.hosts.file), so no lookup leaves
 * this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class IpToolsJobsTest {
    static final List<String> SUBNET_28 = asList("Network=10.1.2.176/28",
            "IP Address (binary)=00001010.00000001.00000010.10110100", "Subnet Mask=255.255.255.240",
            "First Host=10.1.2.177", "Last Host=10.1.2.190", "Available Addresses=14",
            "Broadcast=10.1.2.191", "Wildcard=0.0.0.15");

    final Application app = RuntimeEnvironment.getApplication();

    /** Robolectric's default networks have no type name, which the screens' connection check reads. */
    @Before
    public void nameNetworks() {
        // Every network of type WIFI is named "WIFI" and all others "MOBILE". This runs before
        // each test, so every screen built afterwards reads named networks.
        for (NetworkInfo info : app.getSystemService(ConnectivityManager.class).getAllNetworkInfo())
            ReflectionHelpers.setField(info, "mTypeName", info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
    }

    /** Texts of a list's rows: "label=value" for label/value rows, else the row's title. */
    static List<String> rows(RecyclerView list) {
        // Measuring and laying out at 1080x4000 makes the RecyclerView bind its rows. Without this
        // the layout manager has no children, and the short lists here fit entirely in that
        // height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> rows = new ArrayList<>();
        // The layout manager's children leave out rows still animating away.
        for (int i = 0; i < list.getLayoutManager().getChildCount(); i++) {
            View row = list.getLayoutManager().getChildAt(i);
            // The presence of value_text decides the row kind: label/value rows become
            // "label=value", all others use their title.
            TextView label = row.findViewById(R.id.label_text), value = row.findViewById(R.id.value_text), title = row.findViewById(R.id.title_text);
            // Rows built from a card layout carry card_title instead of title_text.
            if (title == null) title = row.findViewById(R.id.card_title);
            rows.add(value != null ? label.getText() + "=" + value.getText() : title.getText().toString());
        }
        return rows;
    }

    /** Opens the row's menu and picks an option of the shared history popup. */
    static void menu(RecyclerView list, int row, int option) {
        // rows is called only for its layout side effect, so the child at the given index exists
        // before it is clicked.
        rows(list);
        list.getLayoutManager().getChildAt(row).findViewById(R.id.menu_button).performClick();
        // The option is looked up in the application's most recent popup, the one the menu button
        // just opened. Its ids are shared by both history screens.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(option).performClick();
    }

    /** A finger's tap on the middle of the view, delivered through its window as the touch screen does. */
    static void tap(View view) {
        ShadowLooper.idleMainLooper(); // laid out
        // The window location plus half the size gives the center. A 48x48 view at (100, 200) is
        // tapped at (124, 224).
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Unlike performClick, dispatching from the root view goes through the window's
        // hit-testing, so the tap reaches whatever view lies at that point. DOWN and then UP 50 ms
        // later at the same spot read as a single tap.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    static String clipboard() {
        // Reads the text of the first item of the primary clip.
        return RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The text handed to the share chooser the screen just started. */
    static String shared(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent under EXTRA_INTENT, and the text is taken from
        // that inner intent.
        return chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
    }

    static int count(Cursor cursor) {
        // A null cursor counts as zero rows.
        return cursor == null ? 0 : cursor.getCount();
    }

    /**
     * fields[0..3] are the four octets and fields[4] is the prefix length, written into the inputs
     * under their binding names. The lockIcon click starts the calculation.
     */
    static void calculate(ScreenIpCalculator screen, String... fields) {
        screen.binding.passwordInput.setText(fields[0]);
        screen.binding.nameInput.setText(fields[1]);
        screen.binding.keyInput.setText(fields[2]);
        screen.binding.noteInput.setText(fields[3]);
        screen.binding.ssidInput.setText(fields[4]);
        screen.binding.lockIcon.performClick();
    }

    @Test
    public void ipCalculatorChecksCalculatesCopiesSharesAndSaves() {
        ScreenIpCalculator screen = Robolectric.buildActivity(ScreenIpCalculator.class).setup().get();
        // An empty prefix field is caught before any calculation and produces a toast.
        calculate(screen, "10", "1", "2", "180", "");
        assertEquals("Please fill all the values", ShadowToast.getTextOfLatestToast());
        // The octet 256 is out of range and opens the error dialog; the icon click on the next
        // line dismisses it.
        calculate(screen, "10", "1", "256", "180", "28");
        assertTrue(screen.errorDialog.isShowing());
        screen.errorDialogBinding.icon.performClick();
        // A prefix of 33 exceeds 32 and opens the dialog again, and the result card stays hidden
        // after both failures.
        calculate(screen, "10", "1", "2", "180", "33");
        assertTrue(screen.errorDialog.isShowing());
        assertEquals(View.GONE, screen.binding.bottomCard.getVisibility());

        calculate(screen, "10", "1", "2", "180", "28");
        assertEquals(SUBNET_28, rows(screen.binding.list));
        screen.binding.wifiIcon.performClick();
        // The copied header joins the octets with colons and puts the prefix after a bar.
        assertTrue(clipboard().startsWith("IPV4 Network Address : 10:1:2:180 | 28\n\nNetwork = 10.1.2.176/28\n"));
        screen.binding.toolbar.shareButton.performClick();
        assertTrue(shared(screen).contains("Wildcard = 0.0.0.15\n"));
        // Saving the same result twice still leaves one history row. A different input saved later
        // makes two.
        screen.binding.shareIcon.performClick();
        screen.binding.shareIcon.performClick();
        assertEquals(1, count(new WifiDatabase(app).getIpCalcHistory()));

        calculate(screen, "172", "20", "5", "9", "12");
        screen.binding.shareIcon.performClick();
        assertEquals(2, count(new WifiDatabase(app).getIpCalcHistory()));
    }

    @Test
    public void ipCalculatorHistoryListsDetailsCopiesSharesDeletesAndClears() {
        ScreenIpCalculator calculator = Robolectric.buildActivity(ScreenIpCalculator.class).setup().get();
        calculate(calculator, "10", "1", "2", "180", "28");
        calculator.binding.shareIcon.performClick();
        calculate(calculator, "172", "20", "5", "9", "12");
        calculator.binding.shareIcon.performClick();
        calculator.binding.toolbar.historyButton.performClick();
        // The history screen is built from the intent the history button started.
        ScreenIpCalculatorHistory screen = Robolectric.buildActivity(ScreenIpCalculatorHistory.class,
                shadowOf(calculator).getNextStartedActivity()).setup().get();
        RecyclerView list = screen.historyBinding.list;
        // History lists the newest entry first.
        assertEquals(asList("172:20:5:9/12", "10:1:2:180/28"), rows(list));

        menu(list, 1, R.id.last_option);
        assertTrue(screen.detailDialog.isShowing());
        assertEquals("10:1:2:180/28", screen.detailBinding.title.getText().toString());
        assertEquals(SUBNET_28, rows(screen.detailBinding.list));
        tap(screen.detailBinding.icon);
        assertFalse(screen.detailDialog.isShowing());
        menu(list, 1, R.id.third_option);
        assertTrue(clipboard().contains("\nFirst Host = 10.1.2.177\n"));
        menu(list, 1, R.id.second_option);
        assertTrue(shared(screen).contains("\nBroadcast = 10.1.2.191\n"));

        // The first delete is cancelled and leaves both rows. The second, once confirmed, removes
        // the row from the list and from the database.
        menu(list, 1, R.id.calculate_first_option);
        screen.confirmBinding.cancelButton.performClick();
        assertEquals(2, count(screen.database.getIpCalcHistory()));
        menu(list, 1, R.id.calculate_first_option);
        assertTrue(screen.confirmDialog.isShowing());
        tap(screen.confirmBinding.confirmButton);
        assertEquals(asList("172:20:5:9/12"), rows(list));
        assertEquals(1, count(screen.database.getIpCalcHistory()));

        // Clearing after confirmation empties the table and shows the footer.
        screen.historyBinding.toolbar.clearButton.performClick();
        screen.confirmBinding.confirmButton.performClick();
        assertEquals(0, count(screen.database.getIpCalcHistory()));
        assertEquals(View.VISIBLE, screen.historyBinding.footer.getVisibility());
    }

    /** Clicks convert and waits (bounded) for the lookup thread's answer. */
    static void convert(ScreenIpHostConverter screen, String host) throws InterruptedException {
        screen.binding.searchInput.setText(host);
        screen.binding.iconView.performClick();
        // The lookup runs off the main thread, so this polls up to 200 times 25 ms, about 5
        // seconds, and idles the main looper to run the posted result.
        for (int i = 0; i < 200 && screen.binding.progress.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(View.GONE, screen.binding.progress.getVisibility());
    }

    @Test
    public void ipHostConverterResolvesThroughDohAndCopiesSharesSaves() throws Exception {
        LocalDohServer doh = new LocalDohServer().start(0);
        // The URL is built from the port the server reports after start.
        System.setProperty("doh.url", "http://localhost:" + doh.port() + "/resolve");
        try {
            ScreenIpHostConverter screen = Robolectric.buildActivity(ScreenIpHostConverter.class).setup().get();
            // "localhost" is rejected as invalid input with a field error and no toast.
            convert(screen, "localhost");
            assertEquals("Enter valid url", screen.binding.searchInput.getError().toString());
            assertNull(ShadowToast.getLatestToast());

            convert(screen, "converter.test");
            assertEquals("IP Address(es) of converter.test", screen.binding.subtitleText.getText().toString());
            // The local resolver answers converter.test with two loopback addresses, shown as two
            // rows.
            assertEquals(asList("127.0.0.1", "127.0.0.2"), rows(screen.binding.list));
            screen.binding.wifiIcon.performClick();
            assertEquals("Host Name : converter.test\nIP Address(es) : \n127.0.0.1\n127.0.0.2", clipboard());
            screen.binding.toolbar.shareButton.performClick();
            assertTrue(shared(screen).startsWith("Host Name : converter.test\nIP Address(es) : \n127.0.0.1\n127.0.0.2\n\n"));
            // Two saves of the same lookup produce one row, whose column 2 holds the addresses
            // joined by commas.
            screen.binding.signalIcon.performClick();
            screen.binding.signalIcon.performClick();
            Cursor saved = new WifiDatabase(app).getIpConvertHistory();
            assertEquals(1, count(saved));
            saved.moveToFirst();
            assertEquals("127.0.0.1,127.0.0.2", saved.getString(2));

            // A refused name leaves the shown result, and copy and save keep to its host.
            convert(screen, "localhost");
            screen.binding.wifiIcon.performClick();
            assertEquals("Host Name : converter.test\nIP Address(es) : \n127.0.0.1\n127.0.0.2", clipboard());
            screen.binding.signalIcon.performClick();
            saved = new WifiDatabase(app).getIpConvertHistory();
            saved.moveToFirst();
            assertEquals(asList(1, "converter.test"), asList(saved.getCount(), saved.getString(1)));

            // An unanswered name gives a toast and hides the result frame.
            convert(screen, "unlisted.test");
            assertEquals("No IP address found", ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, screen.binding.frame.getVisibility());
        } finally {
            // Runs even when an assertion fails, so neither the property nor the server outlives
            // the test.
            System.clearProperty("doh.url");
            doh.stop();
        }
    }

    @Test
    public void ipHostConverterListsOnlyTheAddressesOfAnAlias() throws Exception {
        // A resolver's answer for a name that is an alias (CNAME, type 5) of another.
        HttpServer doh = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Every request gets the same JSON answer: a CNAME record (type 5) pointing at
        // converter.test, then that name's A record (type 1). Only the A record's address may
        // become a row.
        doh.createContext("/resolve", exchange -> {
            byte[] body = ("{\"Status\":0,\"Answer\":[{\"name\":\"www.alias.test.\",\"type\":5,\"TTL\":60,\"data\":\"converter.test.\"},"
                    + "{\"name\":\"converter.test.\",\"type\":1,\"TTL\":60,\"data\":\"127.0.0.1\"}]}").getBytes(StandardCharsets.UTF_8);
            // The declared length matches the body, so the client reads the whole answer.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        doh.start();
        System.setProperty("doh.url", "http://localhost:" + doh.getAddress().getPort() + "/resolve");
        try {
            ScreenIpHostConverter screen = Robolectric.buildActivity(ScreenIpHostConverter.class).setup().get();
            convert(screen, "www.alias.test");
            assertEquals(asList("127.0.0.1"), rows(screen.binding.list));
            screen.binding.wifiIcon.performClick();
            assertEquals("Host Name : www.alias.test\nIP Address(es) : \n127.0.0.1", clipboard());
        } finally {
            System.clearProperty("doh.url");
            doh.stop(0);
        }
    }

    @Test
    public void ipConverterHistoryListsDetailsCopiesSharesDeletesAndClears() {
        // History rows are seeded straight into the database rather than through the converter
        // screen.
        WifiDatabase database = new WifiDatabase(app);
        database.saveIpConvert("converter.test", "127.0.0.1,127.0.0.2");
        database.saveIpConvert("other.test", "127.0.0.3");
        ScreenIpConverterHistory screen = Robolectric.buildActivity(ScreenIpConverterHistory.class).setup().get();
        RecyclerView list = screen.historyBinding.list;
        // The later save, other.test, is listed first.
        assertEquals(asList("other.test", "converter.test"), rows(list));

        menu(list, 1, R.id.last_option);
        assertTrue(screen.detailDialog.isShowing());
        assertEquals("converter.test", screen.detailBinding.title.getText().toString());
        assertEquals(asList("127.0.0.1", "127.0.0.2"), rows(screen.detailBinding.list));
        tap(screen.detailBinding.icon);
        assertFalse(screen.detailDialog.isShowing());
        menu(list, 1, R.id.third_option);
        assertEquals("Host Name : converter.test\nIP Address(es) : \n127.0.0.1\n127.0.0.2", clipboard());
        menu(list, 1, R.id.second_option);
        assertTrue(shared(screen).startsWith("Host Name : converter.test\nIP Address(es) : \n127.0.0.1\n127.0.0.2\n\n"));

        // Row 0 is other.test. Confirming convert_first_option deletes it from the list and the
        // database.
        menu(list, 0, R.id.convert_first_option);
        assertTrue(screen.confirmDialog.isShowing());
        tap(screen.confirmBinding.confirmButton);
        assertEquals(asList("converter.test"), rows(list));
        assertEquals(1, count(database.getIpConvertHistory()));

        // Clearing after confirmation leaves no rows and shows the footer.
        screen.historyBinding.toolbar.clearButton.performClick();
        screen.confirmBinding.confirmButton.performClick();
        assertEquals(0, count(database.getIpConvertHistory()));
        assertEquals(View.VISIBLE, screen.historyBinding.footer.getVisibility());
    }
}
