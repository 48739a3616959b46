/*
 * Stand-in for MPAndroidChart's BarLineScatterCandleBubbleData: chart data for charts drawn on x/y axes.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class BarLineScatterCandleBubbleData<T> extends ChartData<T> {
    public BarLineScatterCandleBubbleData(List<T> dataSets) {
        super(dataSets);
    }
}
