/*
 * Gives highlighting code the chart's data together with limits on the visible value count and the
 * highlight distance.
 */
package app.highlight;

import com.github.mikephil.charting.data.ChartData;

public interface HighlightConfig {
    int getMaxVisibleCount();

    float getMaxHighlightDistance();

    ChartData getData();
}
