/*
 * Stand-in for the old support library's ViewCompat (com.android.support:support-v4),
 * which GraphView 4.2.2 calls: only that member, passed on to the platform View.
 */
package android.support.v4.view;

import android.view.View;

public final class ViewCompat {
    private ViewCompat() {
    }

    public static void postInvalidateOnAnimation(View view) {
        view.postInvalidateOnAnimation();
    }
}
