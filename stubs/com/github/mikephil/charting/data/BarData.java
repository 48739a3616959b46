/*
 * Stand-in for MPAndroidChart's BarData: the bar data sets of a bar chart.
 */
package com.github.mikephil.charting.data;

import java.util.Arrays;

public class BarData extends BarLineScatterCandleBubbleData<BarDataSet> {
    public BarData(BarDataSet... dataSets) {
        super(Arrays.asList(dataSets));
    }
}
