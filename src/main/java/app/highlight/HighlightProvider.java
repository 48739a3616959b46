package app.highlight;

import com.github.mikephil.charting.components.YAxis;

import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;

import com.github.mikephil.charting.utils.Transformer;

/**
 * Overrides getData with the narrower BarLineScatterCandleBubbleData return type, which must be a
 * subtype of HighlightConfig's ChartData.
 */
public interface HighlightProvider extends HighlightConfig {
    @Override
    BarLineScatterCandleBubbleData getData();

    boolean isInverted(YAxis.AxisDependency axis);

    Transformer getTransformer(YAxis.AxisDependency axis);
}
