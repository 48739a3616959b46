/*
 * Runs the home screen's status card, the feature buttons with their Wi-Fi, permission and GPS
 * gates, the back-button rating dialog and the daily notification alarm under Robolectric. Device
 * state is set through TestDevice and the GPS provider shadow. Each change is followed by idling
 * the main looper, so receivers and posted work run before the asserts. Permission requests are
 * answered by capturing the started permission intent and returning a result through
 * receiveResult, the way the system hands back its dialog. Writes to the Firebase database path
 * offline/notification drive the stored notification flag that home and the notification both
 * follow.
 */
package viewpassword.wifi.wifipasswordviewergenerate.WifiScreens;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.LocationManager;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.firebase.database.FirebaseDatabase;

import helpers.StringPreferences;

import viewpassword.wifi.wifipasswordviewergenerate.R;
import viewpassword.wifi.wifipasswordviewergenerate.TestDevice;
import viewpassword.wifi.wifipasswordviewergenerate.WifiRatingLib.AppRater;
import viewpassword.wifi.wifipasswordviewergenerate.WifiRatingLib.ScaleRatingBar;
import viewpassword.wifi.wifipasswordviewergenerate.WifiUtils.DailyNotification;

/** Issue 5: the home card and its prompts, the feature-button gates, the rating dialog, the daily notification. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Resets the count before each test, so the rating test sees the same launch numbering
     * whatever ran earlier in the shared class loader.
     */
    @Before
    public void freshProcess() {
        // Counted per process only; the test runner keeps one class loader for all tests.
        AppRater.dateLaunchCount = 1;
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Set by homeWithWifi and used later to pause, resume, stop or destroy that same home.
     */
    private ActivityController<ScreenHome> controller;

    /**
     * Home on a device with Wi-Fi off or on but unconnected. A device hands a new receiver the
     * sticky Wi-Fi state once registerReceiver has returned; Robolectric does it inside the call,
     * before home has registered its status receiver, so the state is sent again.
     */
    private ScreenHome homeWithWifi(boolean on) {
        TestDevice.wifiNotConnected(on);
        controller = Robolectric.buildActivity(ScreenHome.class).setup();
        TestDevice.wifiNotConnected(on);
        idle();
        return controller.get();
    }

    /**
     * Checks the status text and that, of the five prompts, exactly the given one is visible. The
     * failure message names the status and the prompt's text, so it shows which prompt was wrong.
     */
    private static void assertCard(ScreenHome home, String status, View prompt) {
        assertEquals(status, home.binding.statusText.getText().toString());
        View[] prompts = {home.binding.wifiOffPrompt, home.binding.connectPrompt, home.binding.permissionPrompt,
                home.binding.gpsPrompt, home.binding.readyPrompt};
        for (View p : prompts) {
            assertEquals(status + " / " + ((TextView) p).getText(), p == prompt, p.getVisibility() == View.VISIBLE);
        }
    }

    private void setGps(boolean on) {
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        idle();
    }

    @Test
    public void cardShowsWifiStateAndOnePromptByPriority() {
        ScreenHome home = homeWithWifi(false);
        // Wi-Fi off outranks every other state, so only the Wi-Fi prompt shows.
        assertCard(home, "Wifi Off", home.binding.wifiOffPrompt);

        TestDevice.wifiNotConnected(true);
        idle();
        assertCard(home, "Connect To Network", home.binding.connectPrompt);

        TestDevice.wifiConnected("Home Net"); // a device reports it quoted
        TestDevice.announceConnectivity();
        idle();
        // Connected without location permission: the status shows the SSID, and the permission
        // prompt comes before the GPS one.
        assertCard(home, "Home Net", home.binding.permissionPrompt);

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        setGps(false);
        // Once permission is held, GPS off shows the GPS prompt and GPS on shows the ready prompt.
        assertCard(home, "Home Net", home.binding.gpsPrompt);
        setGps(true);
        assertCard(home, "Home Net", home.binding.readyPrompt);

        TestDevice.wifiConnected("<unknown ssid>");
        TestDevice.announceConnectivity();
        idle();
        // The platform's placeholder SSID is shown as Unknown, and the ready prompt stays.
        assertCard(home, "Unknown", home.binding.readyPrompt);
    }

    /**
     * Checks that the shown dialog is home's shared Wi-Fi dialog with the given subtitle, then
     * cancels it so the next click starts with no dialog open.
     */
    private static void assertWifiDialog(ScreenHome home, String title) {
        assertSame(home.wifiStateDialog, ShadowDialog.getLatestDialog());
        assertTrue(home.wifiStateDialog.isShowing());
        assertEquals(title, home.wifiStateDialogBinding.subtitleText.getText().toString());
        home.wifiStateDialogBinding.cancelButton.performClick();
        assertFalse(home.wifiStateDialog.isShowing());
    }

    /** Clicks the button and returns the system permission screen it started. */
    private static Intent asks(ScreenHome home, View button, String permission) {
        button.performClick();
        // Robolectric records a permission request as a started ACTION_REQUEST_PERMISSIONS
        // activity, which is read here.
        Intent request = shadowOf(home).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        String[] asked = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        assertTrue(Arrays.asList(asked).contains(permission));
        return request;
    }

    /** The user's answer on the permission screen, handed back to home. */
    private void answer(ScreenHome home, Intent request, boolean grant) {
        // Every permission in the request gets the same answer. A grant also updates the app's
        // granted set first, so a later permission check agrees with the result home receives.
        String[] asked = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[asked.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) {
            shadowOf(app).grantPermissions(asked);
        }
        // Delivered as the activity result of the request intent, which routes it to home's
        // permission callback.
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        idle();
    }

    private static void assertPermissionDialog(ScreenHome home, String title) {
        assertSame(home.permissionDialog, ShadowDialog.getLatestDialog());
        assertTrue(home.permissionDialog.isShowing());
        assertEquals(title, home.permissionDialogBinding.subtitle.getText().toString());
    }

    private static void assertOpened(ScreenHome home, Class<?> screen) {
        // Takes the next started activity off the queue, so each call consumes one start.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertNotNull(screen.getSimpleName(), started);
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    @Test
    public void featureButtonsPassWifiPermissionAndGpsGates() {
        // GPS is on from the start, so the first part tests only the Wi-Fi gate.
        setGps(true);
        ScreenHome home = homeWithWifi(false);
        View info = home.binding.wifiInfoButton;
        View list = home.binding.wifiListButton;
        View connected = home.binding.connectedWifiButton;
        // With Wi-Fi off, all three buttons stop at the Turn on Wi-Fi dialog.
        for (View button : new View[] {info, list, connected}) {
            button.performClick();
            assertWifiDialog(home, "Turn on Wi-Fi");
        }

        TestDevice.wifiNotConnected(true);
        idle();
        info.performClick();
        assertWifiDialog(home, "Connect To Network");
        connected.performClick();
        // On but unconnected, Info and connected devices stop at the connect dialog.
        assertWifiDialog(home, "Connect To Network");
        // The list needs no connection; refused for good, the request leaves the app-settings dialog.
        answer(home, asks(home, list, Manifest.permission.ACCESS_FINE_LOCATION), false);
        assertPermissionDialog(home, "Location Permission");
        home.permissionDialogBinding.icon.performClick();

        TestDevice.wifiConnected("HomeNet");
        TestDevice.announceConnectivity();
        idle();
        // Once connected, Info asks for location as well, and a refusal is dismissed the same way.
        answer(home, asks(home, info, Manifest.permission.ACCESS_FINE_LOCATION), false);
        home.permissionDialogBinding.icon.performClick();
        answer(home, asks(home, connected, Manifest.permission.ACCESS_FINE_LOCATION), true);
        // A grant from the connected-devices button opens that screen straight from the permission
        // result.
        assertOpened(home, ScreenWifiConnected.class);

        setGps(false);
        // With permission held but GPS off, every feature button stops at the GPS dialog.
        for (View button : new View[] {info, connected, list}) {
            button.performClick();
            assertWifiDialog(home, "Enable Location/GPS");
        }
        // The list waits while the user turns GPS on in the settings, and opens on the way back.
        list.performClick();
        home.wifiStateDialogBinding.openSettingsButton.performClick();
        // The dialog's settings button opens the location source settings; the pause, GPS change
        // and resume below act as the user's return from there.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
        controller.pause();
        setGps(true);
        controller.resume();
        // Advances 100 ms, so any work home posts on resume, delayed or not, has run before the
        // list is expected.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertOpened(home, ScreenWifiList.class);

        View qr = home.binding.topBar.qrButton;
        // Camera gate: a grant opens the QR screen. A refusal shows the camera dialog, whose
        // thumbnail opens this app's details page in settings.
        answer(home, asks(home, qr, Manifest.permission.CAMERA), true);
        assertOpened(home, ScreenQrConnect.class);
        // Revoked in the shadow, so the second request starts without camera permission.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        answer(home, asks(home, qr, Manifest.permission.CAMERA), false);
        assertPermissionDialog(home, "Camera Permission");
        home.permissionDialogBinding.thumbnail.performClick();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.parse("package:" + app.getPackageName()), settings.getData());
    }

    @Test
    public void anOpenedScreenIsNotReopenedByAGpsChangeAndReturnsAddNoReceivers() {
        setGps(true);
        ScreenHome home = homeWithWifi(true);
        // Counted before leaving home, so the compare below shows that returning added no
        // receiver.
        int receivers = shadowOf(app).getRegisteredReceivers().size();
        answer(home, asks(home, home.binding.wifiListButton, Manifest.permission.ACCESS_FINE_LOCATION), true);
        assertOpened(home, ScreenWifiList.class);
        // Back from the list, the user turns GPS off and on and leaves home for a while.
        controller.pause().stop().restart().resume();
        setGps(false);
        setGps(true);
        controller.pause().resume();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        // Neither the GPS change nor the resume may start a screen again.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(receivers, shadowOf(app).getRegisteredReceivers().size());
        // The same when the list was opened straight from its button.
        home.binding.wifiListButton.performClick();
        assertOpened(home, ScreenWifiList.class);
        setGps(false);
        setGps(true);
        controller.pause().resume();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void aClosedHomeStopsFollowingTheDatabase() {
        homeWithWifi(true);
        // Written while home runs; home copies the value into the stored preference.
        FirebaseDatabase.getInstance().getReference("offline/notification").setValue("off");
        idle();
        assertEquals("off", StringPreferences.getValue(app, "myapp", "notification_on_off", "on"));
        // After destroy, a new database value must not reach the preference, so home must have
        // stopped listening.
        controller.pause().stop().destroy();
        FirebaseDatabase.getInstance().getReference("offline/notification").setValue("on");
        idle();
        assertEquals("off", StringPreferences.getValue(app, "myapp", "notification_on_off", "on"));
    }

    /** Back on a new home screen: the rating dialog it showed, or null when the app closed. */
    private static Dialog backOnHome() {
        ScreenHome home = Robolectric.buildActivity(ScreenHome.class).setup().get();
        Dialog before = ShadowDialog.getLatestDialog();
        home.getOnBackPressedDispatcher().onBackPressed();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        boolean shown = dialog != before && dialog.isShowing();
        assertEquals(!shown, home.isFinishing());
        return shown ? dialog : null;
    }

    private static void nextDay() {
        // Advances the Robolectric clock by one day, so the rating's date check sees a new day.
        shadowOf(getMainLooper()).idleFor(Duration.ofDays(1));
    }

    /** A finger's tap on the n-th star; returns the action button. */
    private static TextView tapStar(Dialog dialog, int n) {
        // The stars have no size or position until layout has run.
        idle(); // laid out
        ScaleRatingBar bar = dialog.findViewById(R.id.ratingBar);
        View star = bar.getChildAt(n - 1);
        // x is the star's horizontal middle in bar coordinates; y is half the star's height,
        // measured from the bar's top.
        float x = star.getLeft() + star.getWidth() / 2f;
        float y = star.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The delta of 0 requires exactly n stars; a tap on star 3 must give 3.0.
        assertEquals(n, bar.getRating(), 0f);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dismissButton).getVisibility());
        return dialog.findViewById(R.id.rate_later_button);
    }

    /**
     * Registers an activity that answers ACTION_VIEW for exactly that address. Its package is
     * named after the address's scheme, so an http address gives app.for.http.
     */
    private void installAppFor(String address) {
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "app.for." + Uri.parse(address).getScheme();
        app.activityInfo.name = app.activityInfo.packageName + ".Main";
        shadowOf(this.app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(address)), app);
    }

    /** Five stars and "Rate Now"; returns the address of the page opened, if any. */
    private String rateFive(Dialog dialog) {
        TextView action = tapStar(dialog, 5);
        assertEquals("Rate Now", action.getText().toString());
        action.performClick();
        assertFalse(dialog.isShowing());
        Intent opened = shadowOf(app).getNextStartedActivity();
        return opened == null ? null : opened.getDataString();
    }

    @Test
    @Config(instrumentedPackages = "viewpassword.wifi.wifipasswordviewergenerate.WifiRatingLib") // its clock is the device's
    public void backShowsTheRatingDialogByLaunchCountAndItsActionFollowsTheStars() {
        TestDevice.wifiConnected("HomeNet");
        Dialog dialog = backOnHome();
        assertNotNull("first launch", dialog);
        TextView action = dialog.findViewById(R.id.rate_later_button);
        // With no stars the action only shows a toast, and the dialog stays open.
        action.performClick();
        assertEquals("Fill the stars", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // Three stars turn the action into Feedback, which opens a mail chooser to the feedback
        // address and closes the dialog.
        assertEquals("Feedback", tapStar(dialog, 3).getText().toString());
        action.performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:" + app.getString(R.string.feedbackEmail)), mail.getData());
        assertFalse(dialog.isShowing());
        // A second launch on the same day shows no dialog, so back finishes home.
        assertNull("second launch, same day", backOnHome());

        // A browser but no store app answers on launch 3; a store app too on launch 4.
        shadowOf(app).checkActivities(true);
        // With checkActivities on, a start fails unless something resolves it. The results below
        // show the store address preferred and the web page used when the store has no handler.
        String market = "market://details?id=" + app.getPackageName();
        String page = "http://play.google.com/store/apps/details?id=" + app.getPackageName();
        installAppFor(page);
        nextDay();
        assertEquals(page, rateFive(backOnHome()));
        installAppFor(market);
        nextDay();
        assertEquals(market, rateFive(backOnHome()));

        nextDay();
        dialog = backOnHome();
        tapStar(dialog, 2);
        dialog.findViewById(R.id.dismissButton).performClick();
        assertFalse(dialog.isShowing());
        nextDay();
        // The sixth launch shows no dialog, even on a new day.
        assertNull("sixth launch", backOnHome());

        // The store has opened twice: a third five-star rating, from Settings, asks never again.
        ScreenSettings settings = Robolectric.buildActivity(ScreenSettings.class).setup().get();
        settings.binding.rateButton.performClick();
        assertNull(rateFive(ShadowDialog.getLatestDialog()));
        dialog = ShadowDialog.getLatestDialog();
        settings.binding.rateButton.performClick();
        // A further tap on rate shows no new dialog; the latest dialog is still the earlier one.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    /**
     * Checks that the alarm targets DailyNotification and falls on the day after now at 09:30:00;
     * for example, now on day 100 at 15:00 expects day 101 at 09:30.
     */
    private static void assertNextDayAt0930(long now, ShadowAlarmManager.ScheduledAlarm alarm) {
        assertEquals(DailyNotification.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        Calendar expected = Calendar.getInstance();
        expected.setTimeInMillis(now);
        expected.add(Calendar.DAY_OF_MONTH, 1);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(expected.get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
        assertEquals(9, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        assertEquals(0, at.get(Calendar.SECOND));
    }

    /** Delivers the alarm and returns the one it set for the next day. */
    private ShadowAlarmManager.ScheduledAlarm fire(ShadowAlarmManager alarms, ShadowAlarmManager.ScheduledAlarm alarm) {
        // Now is read before firing, since the run sets the next alarm from its own time.
        long now = System.currentTimeMillis();
        alarms.fireAlarm(alarm);
        idle();
        assertEquals(1, alarms.getScheduledAlarms().size()); // the next one replaces it
        ShadowAlarmManager.ScheduledAlarm next = alarms.peekNextScheduledAlarm();
        assertNextDayAt0930(now, next);
        return next;
    }

    @Test
    public void splashSchedulesTheDailyNotificationWhichFollowsTheStoredFlag() {
        TestDevice.wifiConnected("HomeNet");
        long now = System.currentTimeMillis();
        // Building the splash sets the first daily alarm, which is the only one queued.
        Robolectric.buildActivity(ScreenSplash.class).setup();
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertNextDayAt0930(now, alarm);

        // The database turns it off: the run that reads it still posts (the flag is "on" at first), the next does not.
        FirebaseDatabase.getInstance().getReference("offline/notification").setValue("off");
        alarm = fire(alarms, alarm);
        List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals(app.getString(R.string.notificationTitle), notification.extras.getString(Notification.EXTRA_TITLE));
        assertTrue(notification.extras.getString(Notification.EXTRA_TEXT).startsWith("Wifi list, wifi password generator"));
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ScreenHome.class.getName(), opens.getComponent().getClassName());

        // The second run reads off and posts nothing, so the count stays at one.
        alarm = fire(alarms, alarm);
        assertEquals(1, shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().size());
        // Turning it back on and idling stores on again, so the third run posts a second
        // notification.
        FirebaseDatabase.getInstance().getReference("offline/notification").setValue("on");
        idle();
        fire(alarms, alarm);
        assertEquals(2, shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().size());
    }
}
