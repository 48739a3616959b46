/*
 * Sets the device to a Wi-Fi connection through TestDevice before any screen is built. Each step
 * idles or advances the main looper before drawing, so posted layout and handler work has run. The
 * connectivity broadcast is sent only after home is set up, so home's receiver is registered to
 * get it. The one assertion is that the splash starts the home screen.
 */
package viewpassword.wifi.wifipasswordviewergenerate;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import viewpassword.wifi.wifipasswordviewergenerate.WifiScreens.ScreenHome;
import viewpassword.wifi.wifipasswordviewergenerate.WifiScreens.ScreenSplash;

/**
 * Starts the app as the launcher does: the splash screen, its 3.5 seconds, then the home screen.
 * Each screen shown is saved as target/start-N-name.png. Not part of the normal test run; run it
 * with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        // A freshly installed app on a phone connected to Wi-Fi.
        TestDevice.wifiConnected("HomeNet");

        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(ScreenSplash.class, launch).setup().get();
        // Runs work posted during setup, so the splash is drawn in its settled state.
        shadowOf(getMainLooper()).idle();
        save(splash, "start-1-splash");

        // Moves the looper clock past the splash wait, so its delayed start of the next screen
        // runs before getNextStartedActivity is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ScreenHome.class.getName(), next.getComponent().getClassName());
        // Home is built from the exact intent the splash started, so any extras it carries reach
        // home.
        Activity home = Robolectric.buildActivity(ScreenHome.class, next).setup().get();
        TestDevice.announceConnectivity();
        shadowOf(getMainLooper()).idle();
        save(home, "start-2-home");
    }

    /**
     * Draws the decor view into an ARGB bitmap of the view's laid-out size and writes it as a PNG
     * under target, relative to the working directory. A view with zero width or height makes
     * createBitmap throw.
     */
    private static void save(Activity activity, String name) throws IOException {
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file.getAbsolutePath());
    }
}
