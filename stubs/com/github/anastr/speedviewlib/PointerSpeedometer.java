/*
 * Stand-in for speedviewlib's PointerSpeedometer (com.github.anastr:speedviewlib, not served on Maven
 * Central): a gauge whose arc colour the app changes while a test runs.
 */
package com.github.anastr.speedviewlib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

public class PointerSpeedometer extends Gauge {
    private int speedometerColor = Color.LTGRAY;

    public PointerSpeedometer(Context context) {
        super(context);
    }

    public PointerSpeedometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpeedometerColor(int color) {
        speedometerColor = color;
        invalidate();
    }

    public int getSpeedometerColor() {
        return speedometerColor;
    }

    @Override
    protected int getArcColor() {
        return speedometerColor;
    }
}
