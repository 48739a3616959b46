package app.wifi;

import android.app.Activity;
import android.content.Context;

import viewpassword.wifi.wifipasswordviewergenerate.R;

/**
 * Utility class for managing activity transition animations throughout the application.
 * Provides methods to apply different types of transitions between activities.
 */
public abstract class TransitionUtils {

    /**
     * Applies the "enter" transition animation pair to the pending activity transition.
     *
     * @param context The current context (should be an Activity context)
     * @throws ClassCastException if context is not an Activity
     */
    public static void applyEnterTransition(Context context) {
        ((Activity) context).overridePendingTransition(
                R.anim.slideInRight,
                R.anim.slideOutLeft
        );
    }

    /**
     * Applies the "exit" transition animation pair to the pending activity transition.
     *
     * @param context The current context (should be an Activity context)
     * @throws ClassCastException if context is not an Activity
     */
    public static void applyExitTransition(Context context) {
        ((Activity) context).overridePendingTransition(
                R.anim.slideInLeft,
                R.anim.slideOutRight
        );
    }

    /**
     * Applies the "fade" transition animation pair to the pending activity transition.
     *
     * @param context The current context (should be an Activity context)
     * @throws ClassCastException if context is not an Activity
     */
    public static void applyFadeTransition(Context context) {
        ((Activity) context).overridePendingTransition(
                R.anim.fadeIn,
                R.anim.fadeOut
        );
    }
}
