/*
 * Stand-in for the old support library's EdgeEffectCompat (com.android.support:support-v4),
 * which GraphView 4.2.2's Viewport uses for its overscroll glow: only the members it calls, each passed
 * on to a platform EdgeEffect.
 */
package android.support.v4.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.EdgeEffect;

public class EdgeEffectCompat {
    private final EdgeEffect edgeEffect;

    public EdgeEffectCompat(Context context) {
        edgeEffect = new EdgeEffect(context);
    }

    public void setSize(int width, int height) {
        edgeEffect.setSize(width, height);
    }

    public boolean isFinished() {
        return edgeEffect.isFinished();
    }

    /** Returns true: the host should redraw to show the pull. */
    public boolean onPull(float deltaDistance) {
        edgeEffect.onPull(deltaDistance);
        return true;
    }

    /** Returns true when the glow is gone after the release. */
    public boolean onRelease() {
        edgeEffect.onRelease();
        return edgeEffect.isFinished();
    }

    /** Returns true when the glow still needs more frames. */
    public boolean draw(Canvas canvas) {
        return edgeEffect.draw(canvas);
    }
}
