/*
 * Drives the tools screens as a user would and checks what each click leaves on screen, on the
 * clipboard, in started intents and in the database. The generator test covers password length and
 * character kinds, random names, copying and opening the router page, which depends on the device
 * being on Wi-Fi. The ping and traceroute test rejects bad input, then runs both against
 * localhost, waiting on a background run by polling the main looper. The channel test checks the
 * three listed bands and that the shared text matches the shown text, and the last test adds,
 * edits and deletes saved Wi-Fi entries through dialogs, checked against both the list and the
 * helper's stored rows. Small helpers idle the looper, read text views and the clipboard, and fill
 * or confirm the latest dialog.
 */
package viewpassword.wifi.wifipasswordviewergenerate.WifiScreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.model.WifiInfoRecord;
import app.wifi.WifiInfoDbHelper;
import viewpassword.wifi.wifipasswordviewergenerate.R;
import viewpassword.wifi.wifipasswordviewergenerate.TestDevice;

/** The tools screens' jobs run as a user runs them: generator, ping/traceroute, channels, saved Wi-Fi info. */
@RunWith(RobolectricTestRunner.class)
public class ToolsScreensTest {

    /** Robolectric's stock networks (mobile active, Wi-Fi down) have no type name, which the screens read. */
    @Before
    public void nameNetworks() {
        for (NetworkInfo info : RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class).getAllNetworkInfo())
            ReflectionHelpers.setField(info, "mTypeName", info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String clip() {
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        // Expects something to be on the clipboard already; with no clip, getPrimaryClip returns
        // null and this throws.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void generatorMakesPasswordsOfTheChosenLengthAndKindsNamesAndOpensTheRouter() throws Exception {
        ScreenPasswordGenerate screen = Robolectric.buildActivity(ScreenPasswordGenerate.class).setup().get();
        // Runs 200 ms of posted work on the main looper before the first click.
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);

        // actionsLayout opens the length popup; the fifth row is the 16-character length.
        screen.binding.actionsLayout.performClick();
        idle();
        RecyclerView lengths = screen.popupBinding.recyclerView;
        assertTrue(screen.popupWindow.isShowing());
        lengths.getChildAt(4).performClick();
        assertFalse(screen.popupWindow.isShowing());
        assertEquals("16 characters", screen.binding.titleText.getText().toString());
        assertEquals(16, screen.binding.passwordInput.getText().length());

        screen.binding.shareIcon.performClick();   // uppercase off
        screen.binding.copyIcon.performClick();    // symbols off
        // wifiIcon generates again with the kinds now chosen, so only lowercase letters and digits
        // may appear.
        screen.binding.wifiIcon.performClick();
        String password = screen.binding.passwordInput.getText().toString();
        assertTrue(password, password.matches("[a-z0-9]{16}"));
        screen.binding.signalIcon.performClick();  // lowercase off
        screen.binding.lockIcon.performClick();    // digits off: nothing left
        screen.binding.wifiIcon.performClick();
        // With all four kinds off, generating only shows a toast and leaves the old password.
        assertEquals("Select any one condition to generate password", ShadowToast.getTextOfLatestToast());
        assertEquals(password, screen.binding.passwordInput.getText().toString());
        // Reset so the later toast check can only pass on a toast shown after this point.
        ShadowToast.reset();
        screen.binding.actionsLayout.performClick();
        idle();
        // Generating with nothing left never returns: digits come back on after 10 s so the test ends, and fails.
        Thread watchdog = new Thread(() -> {
            // The watchdog runs on its own thread because the click below blocks the test's thread
            // while generating.
            try {
                Thread.sleep(10000);
                screen.includeDigits = true;
            } catch (InterruptedException refused) {
            }
        });
        // If the click returns before 10 s, the interrupt ends the sleep early and includeDigits
        // stays off.
        watchdog.start();
        lengths.getChildAt(0).performClick();
        watchdog.interrupt();
        assertEquals("Select any one condition to generate password", ShadowToast.getTextOfLatestToast());
        assertEquals(password, screen.binding.passwordInput.getText().toString());
        // Clicking deleteIcon puts the current password on the clipboard.
        screen.binding.deleteIcon.performClick();
        assertEquals(password, clip());

        String first = screen.binding.ssidInput.getText().toString();
        // A generated name is two capitalised words separated by one space.
        assertTrue(first, first.matches("[A-Z][a-z]+ [A-Z][a-z]+"));
        // backImage produces another name of the same pattern; the new name is not checked to
        // differ from the first.
        screen.binding.backImage.performClick();
        String name = screen.binding.ssidInput.getText().toString();
        assertTrue(name, name.matches("[A-Z][a-z]+ [A-Z][a-z]+"));
        // Clicking editIcon copies the name, replacing the password on the clipboard.
        screen.binding.editIcon.performClick();
        assertEquals(name, clip());

        // On mobile data the router page is not opened.
        screen.binding.refreshIcon.performClick();
        assertEquals("Connect to Wi-Fi to open router settings", ShadowToast.getTextOfLatestToast());
        // Nothing was started, so the toast is the only result on mobile data.
        assertNull(shadowOf(screen).getNextStartedActivity());

        TestDevice.wifiConnected("HomeNet");
        InetAddress gateway = InetAddress.getLoopbackAddress();
        DhcpInfo dhcp = new DhcpInfo();
        // DhcpInfo.gateway holds an IPv4 address as an int in little-endian byte order: the
        // loopback bytes 127, 0, 0, 1 read little-endian give 0x0100007F.
        dhcp.gateway = ByteBuffer.wrap(gateway.getAddress()).order(ByteOrder.LITTLE_ENDIAN).getInt();
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(WifiManager.class)).setDhcpInfo(dhcp);
        screen.binding.moreIcon.performClick();
        Intent router = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, router.getAction());
        // The screen turns the gateway back into a dotted address and opens it over http.
        assertEquals("http://" + gateway.getHostAddress(), router.getDataString());
        // Opening the router page leaves the clipboard holding the name.
        assertEquals(name, clip());
    }

    /** Runs ping on a background thread: polls the main looper until the list shows (bounded). */
    private static void awaitResults(ScreenPingTraceRoute screen) throws InterruptedException {
        // Polls at most 300 times with 100 ms sleeps, about 30 s of real time, idling the looper
        // each time so the background run's posted updates apply.
        for (int i = 0; i < 300 && screen.binding.recyclerView.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(100);
            idle();
        }
        assertEquals(View.VISIBLE, screen.binding.recyclerView.getVisibility());
        // One more idle runs updates posted alongside the list becoming visible.
        idle();
    }

    @Test
    public void pingAndTracerouteOfLocalhostListRepliesAndHopsAndRefuseOptions() throws Exception {
        ScreenPingTraceRoute screen = Robolectric.buildActivity(ScreenPingTraceRoute.class).setup().get();
        RecyclerView rows = screen.binding.recyclerView;

        screen.binding.includedInfo.infoButton.performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        String explained = text(info.getWindow().getDecorView(), R.id.label_text);
        assertTrue(explained.contains("What is Ping?") && explained.contains("What is Traceroute?"));
        // The label_icon closes the explanation dialog.
        info.findViewById(R.id.label_icon).performClick();
        assertFalse(info.isShowing());

        // An option before the host, an option after it and an empty field are each refused by
        // both ping (iconLeft) and traceroute (iconRight), with the same message.
        for (String refused : new String[]{"-c 99 localhost", "localhost -f", ""}) {
            screen.binding.searchInput.setText(refused);
            screen.binding.iconLeft.performClick();
            assertEquals("Please enter a valid address.", screen.binding.emptyText.getText().toString());
            screen.binding.iconRight.performClick();
            assertEquals("Please enter a valid address.", screen.binding.emptyText.getText().toString());
        }

        // Spaces around the host are accepted.
        screen.binding.searchInput.setText(" localhost ");
        screen.binding.iconLeft.performClick();
        assertEquals("Running ping...", screen.binding.emptyText.getText().toString());
        awaitResults(screen);
        // Ping rows hide the hop container; each row names localhost and gives a time in ms.
        assertEquals(4, rows.getAdapter().getItemCount());
        for (int i = 0; i < 4; i++) {
            View row = rows.getChildAt(i);
            assertEquals(View.GONE, row.findViewById(R.id.hop_container).getVisibility());
            assertTrue(text(row, R.id.host_text).startsWith("localhost"));
            assertTrue(text(row, R.id.time_text).matches("[0-9.]+ ms"));
        }
        // The average allows a comma as well as a dot, so a locale that writes decimals with a
        // comma still matches.
        assertTrue(screen.binding.titleText.getText().toString().matches("Average ping time : [0-9.,]+ ms"));

        screen.binding.iconRight.performClick();
        // Starting a traceroute hides the average line that ping showed.
        assertEquals(View.GONE, screen.binding.titleText.getVisibility());
        awaitResults(screen);
        // Localhost is the first hop, so the route has one line and stops there.
        assertEquals(1, rows.getAdapter().getItemCount());
        // The single hop is numbered 1.
        View hop = rows.getChildAt(0);
        assertEquals("1", text(hop, R.id.hop_number));
        assertTrue(text(hop, R.id.host_text).startsWith("localhost"));
        assertTrue(text(hop, R.id.time_text).matches("[0-9.]+ ms"));

        // A ping (3 s) replaced at once by a traceroute: the route stays after the ping's time is up.
        screen.binding.iconLeft.performClick();
        // Starting the traceroute right after the ping replaces it.
        screen.binding.iconRight.performClick();
        awaitResults(screen);
        // Four seconds of real time pass the ping's 3 s, then the looper is idled so anything the
        // ping posted runs before the check.
        Thread.sleep(4000);
        idle();
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("1", text(rows.getChildAt(0), R.id.hop_number));
    }

    @Test
    public void channelsListTheThreeBandsAndShareThatText() {
        ScreenAllWifiSingles screen = Robolectric.buildActivity(ScreenAllWifiSingles.class).setup().get();
        String channels = screen.binding.channelsText.getText().toString();
        // Each band is a heading followed by a bullet line (U+2022) with its channel count and
        // list: 14 channels for 2.4 GHz.
        assertTrue(channels.contains("2.4 GHz Band:\n\u2022 Channels (14 total): [1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14]"));
        // 50 channels for 5 GHz, starting at 32.
        assertTrue(channels.contains("5 GHz Band:\n\u2022 Channels (50 total): [32, 34, "));
        // 59 channels for 6 GHz, starting at 1 and going up in steps of 4, to 233.
        assertTrue(channels.contains("6 GHz Band (Wi-Fi 6E / Wi-Fi 7):\n\u2022 Channels (59 total): [1, 5, 9, "));
        assertTrue(channels.contains("229, 233]"));

        screen.binding.shareButton.performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text must equal the shown channel text exactly.
        assertEquals(channels, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Fills the add/edit dialog now showing and presses save; returns the dialog. */
    private static Dialog fill(String place, String name, String password) {
        // inputField takes the place, secondInput the network name and thirdInput the password;
        // the dialog's icon saves.
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.inputField)).setText(place);
        ((EditText) form.findViewById(R.id.secondInput)).setText(name);
        ((EditText) form.findViewById(R.id.thirdInput)).setText(password);
        form.findViewById(R.id.icon).performClick();
        idle();
        return form;
    }

    private static void confirm() {
        // itemImage2 is the confirming choice in the delete dialogs.
        ShadowDialog.getLatestDialog().findViewById(R.id.itemImage2).performClick();
        idle();
    }

    @SuppressWarnings("unchecked")
    private static List<WifiInfoRecord> saved() {
        // A fresh helper on each call, so the rows come straight from the database rather than
        // from the screen.
        return new WifiInfoDbHelper(RuntimeEnvironment.getApplication()).getAll();
    }

    /** On a 360 dp wide phone with large text (real text metrics), so the row's action words are measured. */
    @Test
    @Config(qualifiers = "w360dp", fontScale = 1.15f)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void myWifiInfoAddsEditsDeletesAndKeepsRows() {
        ScreenMyWifiInfo screen = Robolectric.buildActivity(ScreenMyWifiInfo.class).setup().get();
        assertEquals(View.VISIBLE, screen.binding.titleText.getVisibility());
        // With nothing saved the title text shows and delete-all is hidden.
        assertEquals(View.GONE, screen.binding.toolbar.deleteAllButton.getVisibility());

        screen.binding.iconView.performClick();
        // A name of only spaces counts as empty: the field shows "Enter text", the dialog stays
        // open and nothing is saved.
        Dialog form = fill("Home", "  ", "secret");
        assertTrue(form.isShowing());
        assertEquals("Enter text", ((EditText) form.findViewById(R.id.secondInput)).getError().toString());
        assertTrue(saved().isEmpty());
        ((EditText) form.findViewById(R.id.secondInput)).setText(" HomeNet ");
        // Saving again in the same dialog with " HomeNet " closes it; the row later shows the name
        // trimmed to "HomeNet".
        form.findViewById(R.id.icon).performClick();
        idle();
        assertFalse(form.isShowing());
        screen.binding.iconView.performClick();
        fill("Office", "OfficeNet", "work1234");

        RecyclerView list = screen.binding.list;
        assertEquals(View.VISIBLE, list.getVisibility());
        // Both saved entries are laid out as rows, Home first.
        assertEquals(2, list.getChildCount());
        View home = list.getChildAt(0);
        assertEquals("Home", text(home, R.id.place_name_text));
        assertEquals("HomeNet", text(home, R.id.wifi_name_text));
        assertEquals("secret", text(home, R.id.wifi_password_text));
        // Copy, Edit, Share and Delete: each word shows whole after its icon.
        ViewGroup actions = (ViewGroup) home.findViewById(R.id.copy_button).getParent();
        // Icons and words alternate in the action row, so the odd children are the words; each
        // word's measured width must fit its view and end inside the row.
        for (int i = 1; i < actions.getChildCount(); i += 2) {
            TextView word = (TextView) actions.getChildAt(i);
            assertTrue(word.getText() + " cut off", word.getPaint().measureText(word.getText().toString()) <= word.getWidth()
                    && word.getRight() <= actions.getWidth());
        }

        // Edit opens the same dialog filled in with the row's values.
        home.findViewById(R.id.edit_button).performClick();
        assertEquals("HomeNet", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.secondInput)).getText().toString());
        fill("Home", "HomeNet", "newsecret");
        assertEquals("newsecret", text(list.getChildAt(0), R.id.wifi_password_text));

        // A new screen reads the same rows back from the database.
        ScreenMyWifiInfo again = Robolectric.buildActivity(ScreenMyWifiInfo.class).setup().get();
        // Idling lets the new screen load its rows from the database.
        idle();
        assertEquals("newsecret", text(again.binding.list.getChildAt(0), R.id.wifi_password_text));
        // The first stored row is Home, now holding the edited password.
        assertEquals("newsecret", saved().get(0).getPassword());

        // Deleting the first row, Home, leaves Office in both the list and the database once
        // confirmed.
        again.binding.list.getChildAt(0).findViewById(R.id.delete_button).performClick();
        confirm();
        assertEquals(1, again.binding.list.getChildCount());
        assertEquals("Office", text(again.binding.list.getChildAt(0), R.id.place_name_text));
        assertEquals(1, saved().size());

        // Delete-all is offered while rows exist; after confirming, the screen returns to its
        // empty state.
        again.binding.toolbar.deleteAllButton.performClick();
        confirm();
        assertTrue(saved().isEmpty());
        assertEquals(View.GONE, again.binding.list.getVisibility());
        assertEquals(View.VISIBLE, again.binding.titleText.getVisibility());
        assertEquals(View.GONE, again.binding.toolbar.deleteAllButton.getVisibility());
    }
}
