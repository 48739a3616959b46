/*
 * Stand-in for speedviewlib's Gauge (com.github.anastr:speedviewlib, not served on Maven Central): the
 * base of the speedometer views. speedTo sets the target speed (kept within 0..100) and the shown
 * speed moves there over the given time; stop halts the move where it is. It keeps its sections and
 * typefaces and draws plainly: the sections as one arc and the shown speed as text.
 */
package com.github.anastr.speedviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.github.anastr.speedviewlib.components.Section;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class Gauge extends View {
    private static final float MIN_SPEED = 0f;
    private static final float MAX_SPEED = 100f;

    private float speed;
    private float startSpeed;
    private long moveStart;
    private long moveDuration;
    private boolean withTremble = true;
    private final List<Section> sections = new ArrayList<>();
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint speedTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();

    protected Gauge(Context context) {
        this(context, null);
    }

    protected Gauge(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        speedTextPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void speedTo(float speed) {
        speedTo(speed, 2000L);
    }

    public void speedTo(float speed, long moveDuration) {
        startSpeed = getCurrentSpeed();
        this.speed = Math.max(MIN_SPEED, Math.min(MAX_SPEED, speed));
        moveStart = SystemClock.uptimeMillis();
        this.moveDuration = moveDuration;
        invalidate();
    }

    /**
     * Halts any move; the target speed becomes the speed shown now.
     */
    public void stop() {
        speed = getCurrentSpeed();
        moveDuration = 0;
        invalidate();
    }

    /** The last speed given to speedTo. */
    public float getSpeed() {
        return speed;
    }

    /** The speed shown now, moving evenly from where the last move began to getSpeed(). */
    public float getCurrentSpeed() {
        long elapsed = SystemClock.uptimeMillis() - moveStart;
        if (elapsed >= moveDuration) {
            return speed;
        }
        return startSpeed + (speed - startSpeed) * elapsed / moveDuration;
    }

    public void setWithTremble(boolean withTremble) {
        this.withTremble = withTremble;
    }

    public boolean isWithTremble() {
        return withTremble;
    }

    public void clearSections() {
        sections.clear();
        invalidate();
    }

    public void addSections(List<Section> sections) {
        this.sections.addAll(sections);
        invalidate();
    }

    public List<Section> getSections() {
        return Collections.unmodifiableList(sections);
    }

    public void setTextTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        invalidate();
    }

    public Typeface getTextTypeface() {
        return textPaint.getTypeface();
    }

    public void setSpeedTextTypeface(Typeface typeface) {
        speedTextPaint.setTypeface(typeface);
        invalidate();
    }

    public Typeface getSpeedTextTypeface() {
        return speedTextPaint.getTypeface();
    }

    /** Colour of the arc where no section covers it. */
    protected int getArcColor() {
        return Color.LTGRAY;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        float stroke = size / 12f;
        arcPaint.setStrokeWidth(stroke);
        arcBounds.set(stroke, stroke, size - stroke, size - stroke);
        arcBounds.offset((getWidth() - size) / 2f, (getHeight() - size) / 2f);
        // The gauge runs clockwise over 270 degrees, starting bottom left.
        arcPaint.setColor(getArcColor());
        canvas.drawArc(arcBounds, 135f, 270f, false, arcPaint);
        for (Section section : sections) {
            arcPaint.setColor(section.getColor());
            canvas.drawArc(arcBounds, 135f + 270f * section.getStartOffset(),
                    270f * (section.getEndOffset() - section.getStartOffset()), false, arcPaint);
        }
        float currentSpeed = getCurrentSpeed();
        speedTextPaint.setTextSize(size / 5f);
        canvas.drawText(String.valueOf(Math.round(currentSpeed)), arcBounds.centerX(), arcBounds.centerY(), speedTextPaint);
        textPaint.setTextSize(size / 10f);
        canvas.drawText(Math.round(MIN_SPEED) + " - " + Math.round(MAX_SPEED), arcBounds.centerX(), arcBounds.bottom, textPaint);
        if (currentSpeed != speed) {
            postInvalidateOnAnimation();
        }
    }
}
