package app.highlight;

import com.github.mikephil.charting.components.YAxis;

import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;

import com.github.mikephil.charting.utils.Transformer;

/**
 * Overrides getData with the narrower d_2 return type, which must be a subtype of
 * HighlightConfig's h_2.
 */
public interface HighlightProvider extends HighlightConfig {
    @Override
    BarLineScatterCandleBubbleData getData();

    boolean isHighlighted(YAxis.AxisDependency dataSet);

    Transformer createOverlay(YAxis.AxisDependency dataSet);
}
