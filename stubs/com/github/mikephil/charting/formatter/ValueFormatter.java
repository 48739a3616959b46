/*
 * Stand-in for MPAndroidChart's ValueFormatter (v3.1.0, not served on Maven Central): turns an axis
 * value into its label text.
 */
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
