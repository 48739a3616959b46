/*
 * Stand-in for MPAndroidChart's IndexAxisValueFormatter: the label of a whole-number axis value is the
 * label at that index, and any other value gets an empty label.
 */
package com.github.mikephil.charting.formatter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class IndexAxisValueFormatter extends ValueFormatter {
    private final List<String> values;

    public IndexAxisValueFormatter(Collection<String> values) {
        this.values = new ArrayList<>(values);
    }

    @Override
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        if (index != value || index < 0 || index >= values.size()) {
            return "";
        }
        return values.get(index);
    }
}
