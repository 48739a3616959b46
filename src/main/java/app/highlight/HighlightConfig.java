package app.highlight;

import e1.h_2;

/**
 * Supplies the data and the two limits read when highlighting.
 */
public interface HighlightConfig {
    int getMaxVisibleCount();

    float getMaxHighlightDistance();

    h_2 getData();
}
