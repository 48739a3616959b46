/*
 * Stand-in for MPAndroidChart's BarEntry: one bar, its x position, its height and an attached object.
 */
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
    }
}
