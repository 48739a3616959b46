/*
 * Stand-in for speedviewlib's TubeSpeedometer (com.github.anastr:speedviewlib, not served on Maven
 * Central): the gauge drawn as a tube; here the plain Gauge drawing.
 */
package com.github.anastr.speedviewlib;

import android.content.Context;
import android.util.AttributeSet;

public class TubeSpeedometer extends Gauge {
    public TubeSpeedometer(Context context) {
        super(context);
    }

    public TubeSpeedometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
