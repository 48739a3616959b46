/*
 * Runs the speed test screen against an in-process ndt7 server and checks live values, the saved
 * record, the ways a run stops early, and the history screen. The screen's client is pointed at
 * the server through the ndt7.server system property: setUp starts the server and sets it, the
 * first test points it at a throttling loopback relay, and tearDown stops the server, closes the
 * relay and clears the property. Network traffic happens on real threads while screen updates
 * queue on Robolectric's paused main looper, so await drains that looper one task at a time and
 * advances the shadow clock whenever nothing is due. The relay's copy threads pace bytes by real
 * elapsed time, so measured speeds come out near the chosen rate.
 */
package viewpassword.wifi.wifipasswordviewergenerate.WifiScreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.measurementlab.ndt7.server.LocalNdt7Server;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.model.SpeedTestRecord;
import app.wifi.SpeedTestHistoryDbHelper;
import viewpassword.wifi.wifipasswordviewergenerate.R;

/** The speed test against the local ndt7 server, and its history. */
@RunWith(RobolectricTestRunner.class)
public class SpeedTestScreensTest {
    /**
     * Started fresh for each test; its name "Test ndt7" is what the screen shows as the server and
     * what the saved record stores.
     */
    private LocalNdt7Server server;
    /**
     * Set only by relayTo; null when a test does not use the relay, which tearDown checks.
     */
    private ServerSocket relay;

    @Before
    public void setUp() throws Exception {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        for (NetworkInfo info : cm.getAllNetworkInfo())
            ReflectionHelpers.setField(info, "mTypeName", info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        server = new LocalNdt7Server("Test ndt7", 1500, 8L << 20).start(0);
        // The first test replaces this with the relay's port; the other tests talk to the server
        // directly.
        System.setProperty("ndt7.server", "http://127.0.0.1:" + server.port());
    }

    @After
    public void tearDown() throws IOException {
        server.stop();
        if (relay != null) relay.close();
        // Cleared so a value from one test can't reach the next.
        System.clearProperty("ndt7.server");
    }

    /**
     * Runs the main looper's tasks one at a time, moving its clock 100 ms when none is due, until done
     * (at most 20 s): live values are seen before the next task replaces them.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Real time, not the shadow clock, which this loop moves itself and so could never time
        // out on its own.
        long deadline = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // Running one task at a time lets the caller see each posted update before the next
            // one overwrites it.
            if (!looper.isIdle()) {
                looper.runOneTask();
            } else {
                // With nothing due, 20 ms of real time lets background threads post their work;
                // the 100 ms clock step then releases tasks that were posted with a delay.
                Thread.sleep(20);
                ShadowSystemClock.advanceBy(Duration.ofMillis(100));
            }
        }
    }

    /** A loopback relay to the server that holds each direction to bitsPerSecond; returns its port. */
    private int relayTo(int port, long bitsPerSecond) throws IOException {
        // Listens on loopback with a backlog of 50 and is kept in the field so tearDown can close
        // it; closing makes the blocked accept throw, which ends the accept loop through daemon's
        // catch.
        ServerSocket listening = relay = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        daemon(() -> {
            while (true) {
                // Each accepted client gets its own new connection to the server.
                Socket client = listening.accept(), upstream = new Socket(InetAddress.getLoopbackAddress(), port);
                // Both copy directions get both sockets, so if either direction fails both sockets
                // are closed and the other direction stops too.
                daemon(() -> pace(client, upstream, bitsPerSecond), client, upstream);
                daemon(() -> pace(upstream, client, bitsPerSecond), client, upstream);
            }
        });
        return listening.getLocalPort();
    }

    /**
     * Like Runnable but allowed to throw checked exceptions, which daemon catches.
     */
    private interface Job {
        void run() throws Exception;
    }

    /** Runs job on a daemon thread; if it throws, the sockets are closed. */
    private static void daemon(Job job, Socket... sockets) {
        Thread thread = new Thread(() -> {
            try {
                job.run();
            } catch (Exception e) {
                // Errors while closing are ignored; the thread then simply ends.
                for (Socket socket : sockets) try { socket.close(); } catch (IOException ignored) { }
            }
        });
        // Daemon threads can't keep the test JVM alive after the tests finish.
        thread.setDaemon(true);
        thread.start();
    }

    /** Copies from to to, sleeping so that no more than bitsPerSecond pass from the first byte on. */
    private static void pace(Socket from, Socket to, long bitsPerSecond) throws Exception {
        InputStream in = from.getInputStream();
        OutputStream out = to.getOutputStream();
        byte[] buffer = new byte[16 * 1024];
        long start = 0, moved = 0;
        // Copies until read returns -1, the end of the source stream.
        for (int n; (n = in.read(buffer)) != -1; ) {
            // The clock starts at the first byte, so time spent waiting before any traffic earns
            // no credit to send faster later.
            if (moved == 0) start = System.nanoTime();
            out.write(buffer, 0, n);
            moved += n;
            // How far ahead of the allowed rate the copy is, in ns: at 16,000,000 bit/s, after
            // 16,384 bytes the target is 16,384 × 8,000,000,000 / 16,000,000 = 8,192,000 ns; if 1
            // ms has passed, ahead is 7,192,000 ns. The product stays within a long up to roughly
            // 1.15 GB moved.
            long ahead = moved * 8_000_000_000L / bitsPerSecond - (System.nanoTime() - start);
            // Thread.sleep takes the delay as whole milliseconds plus leftover nanoseconds, so
            // 7,192,000 ns becomes 7 ms and 192,000 ns.
            if (ahead > 0) Thread.sleep(ahead / 1_000_000, (int) (ahead % 1_000_000));
        }
        // Passes end of stream on to the receiver while leaving the opposite direction of the same
        // socket open.
        to.shutdownOutput();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Runs what the click posted, so the dialog's effect is visible to the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void speedTestRunsDownloadThenUploadAndSavesOneRecord() throws Exception {
        // Both directions are held to 16 Mbit/s, replacing the direct address set in setUp.
        System.setProperty("ndt7.server", "http://127.0.0.1:" + relayTo(server.port(), 16_000_000));
        ScreenSpeedTest activity = Robolectric.buildActivity(ScreenSpeedTest.class).setup().get();
        View start = activity.findViewById(R.id.start_button);
        start.performClick();
        // The start button is hidden for as long as the test runs.
        assertEquals(View.INVISIBLE, start.getVisibility());

        // Back while running asks first; "stay" keeps the screen.
        activity.getOnBackPressedDispatcher().onBackPressed();
        // The confirmation dialog, whose subtitle reads "Go Back"; itemImage keeps the screen and
        // itemImage2 leaves it.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals("Go Back", text(ask.getWindow().getDecorView(), R.id.itemSubtitle));
        // Clicked without idling the looper, so no progress of the run is skipped over.
        ask.findViewById(R.id.itemImage).performClick();
        assertFalse(ask.isShowing());
        assertFalse(activity.isFinishing());

        // Download: Mbps from the bytes moved, on the gauge (which stops at 100) and in the texts.
        View screen = activity.getWindow().getDecorView();
        // The download figure replaces "--" only when the download phase reports a result.
        await(() -> !text(screen, R.id.download_speed_text).equals("--"));
        double download = Double.parseDouble(text(screen, R.id.download_speed_text));
        assertTrue(download > 0);
        // The gauge is compared to the text's figure capped at 100, within 0.06.
        assertEquals(Math.min(100f, (float) download), activity.binding.speedometer.getSpeed(), 0.06f);
        // At this point current speed and download speed show the same value, which is why await
        // stops right after the changing task.
        assertEquals(text(screen, R.id.download_speed_text), text(screen, R.id.current_speed_text));
        assertEquals("Test ndt7", text(screen, R.id.server_text));

        // Upload, then "Test Completed" and one saved record.
        await(() -> !text(screen, R.id.upload_speed_text).equals("--"));
        double upload = Double.parseDouble(text(screen, R.id.upload_speed_text));
        assertEquals(Math.min(100f, (float) upload), activity.binding.speedometer.getSpeed(), 0.06f);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.upload_row).getVisibility());
        // The status text moves to "Test Completed" only after the upload has also finished.
        await(() -> text(screen, R.id.status_text).equals("Test Completed"));
        assertEquals(View.VISIBLE, start.getVisibility());
        // A fresh helper reads the stored records; exactly one run was saved.
        List<SpeedTestRecord> records = new SpeedTestHistoryDbHelper(activity).getAll();
        assertEquals(1, records.size());
        SpeedTestRecord record = records.get(0);
        assertEquals("Test ndt7", record.getServerLocation());
        assertEquals(text(screen, R.id.download_speed_text), record.getDownloadSpeed());
        assertEquals(text(screen, R.id.upload_speed_text), record.getUploadSpeed());
        // Both figures are the relay's 16 Mbit/s, not the bytes still waiting in buffers.
        assertEquals(16.0, Double.parseDouble(record.getDownloadSpeed()), 2.5);
        assertEquals(16.0, Double.parseDouble(record.getUploadSpeed()), 2.5);
        assertTrue(record.getTimestamp() > 0);
    }

    /** Waits for the download to end and runs its handling: the upload is then due 2 s later. */
    private static void awaitDownloadEnd(ScreenSpeedTest activity) throws InterruptedException {
        // Done means the run has stopped and a download figure is shown.
        View screen = activity.getWindow().getDecorView();
        await(() -> !activity.testRunning && !text(screen, R.id.download_speed_text).equals("--"));
        // Gives the background side 200 ms of real time to post its end handling, which the idle
        // then runs.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void noUploadAfterNetworkLossOrLeavingBetweenPhases() throws Exception {
        // The controller is kept so the test can later pause, stop and destroy the screen.
        ActivityController<ScreenSpeedTest> controller = Robolectric.buildActivity(ScreenSpeedTest.class).setup();
        ScreenSpeedTest activity = controller.get();
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        View start = activity.findViewById(R.id.start_button), upload = activity.findViewById(R.id.upload_row);

        // The network is lost in the pause after the download: the screen resets and no upload follows.
        start.performClick();
        awaitDownloadEnd(activity);
        // Every callback the screen registered is told the active network was lost.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks())
            callback.onLost(cm.getActiveNetwork());
        // Three seconds of looper time pass the 2 s delay, so an upload that was still scheduled
        // would have started by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(activity.testRunning);
        assertEquals(View.GONE, upload.getVisibility());
        assertEquals(View.VISIBLE, start.getVisibility());

        // Leaving, confirmed in that pause, starts no upload either.
        start.performClick();
        // Back is pressed while the download runs; the confirmation dialog stays open until
        // awaitDownloadEnd returns.
        activity.getOnBackPressedDispatcher().onBackPressed();
        awaitDownloadEnd(activity);
        // itemImage2 confirms leaving, as opposed to itemImage, which stays.
        ShadowDialog.getLatestDialog().findViewById(R.id.itemImage2).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(activity.isFinishing());
        assertFalse(activity.testRunning);
        assertEquals(View.GONE, upload.getVisibility());

        // Once closed, the screen no longer listens for network loss.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(cm).getNetworkCallbacks().isEmpty());
    }

    @Test
    public void speedTestWithoutNetworkToastsAndStartsNothing() throws Exception {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With no active network, pressing start only shows a toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        ScreenSpeedTest activity = Robolectric.buildActivity(ScreenSpeedTest.class).setup().get();
        activity.findViewById(R.id.start_button).performClick();
        assertEquals("Connect to network to measure speed test.", ShadowToast.getTextOfLatestToast());
        Thread.sleep(300);
        // 300 ms of real time and 5 s of looper time, so a run that started late would still show
        // here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.start_button).getVisibility());
        assertEquals("--", text(activity.getWindow().getDecorView(), R.id.server_text));
        // With no run in progress, back finishes the screen at once, with no confirmation dialog.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void historyListsSharesDeletesOneAndAll() {
        Context app = RuntimeEnvironment.getApplication();
        SpeedTestHistoryDbHelper db = new SpeedTestHistoryDbHelper(app);
        // Newer server has the middle timestamp, so it is at position 1 whether the list sorts
        // oldest or newest first.
        db.insert("Older server", "10.0", "2.0", 1_000L);
        db.insert("Newer server", "30.5", "7.5", 2_000L);
        db.insert("Third server", "1.0", "1.0", 3_000L);
        // Closed so the screen opens its own connection to the same data.
        db.close();
        ScreenSpeedTestHistory activity = Robolectric.buildActivity(ScreenSpeedTestHistory.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.history_recycler);
        assertEquals(3, list.getAdapter().getItemCount());

        // setup has already laid the list out, so the holder for position 1 exists.
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Newer server", text(second, R.id.server_location_text));
        assertEquals("30.5", text(second, R.id.download_speed_text));
        second.findViewById(R.id.share_button).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.contains("Server location : Newer server\nDownload speed = 30.5 Mbps\nUpload speed = 7.5 Mbps"));

        // Deleting one row removes that record only.
        second.findViewById(R.id.delete_button).performClick();
        // Deleting asks first; itemImage2 confirms, and click idles the looper so the list
        // updates.
        click(ShadowDialog.getLatestDialog(), R.id.itemImage2);
        assertEquals(2, list.getAdapter().getItemCount());
        for (SpeedTestRecord r : (List<SpeedTestRecord>) new SpeedTestHistoryDbHelper(app).getAll())
            assertNotEquals("Newer server", r.getServerLocation());

        // The toolbar action deletes everything after confirming; then the empty state shows.
        activity.binding.toolbar.actionButton.performClick();
        // Confirming the delete-all from the toolbar empties the database; the empty text then
        // replaces the list.
        click(ShadowDialog.getLatestDialog(), R.id.itemImage2);
        assertTrue(new SpeedTestHistoryDbHelper(app).getAll().isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_text).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }
}
