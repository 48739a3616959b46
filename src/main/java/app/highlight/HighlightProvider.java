package app.highlight;

import d1.h_2;

import e1.d_2;

import m1.g_2;

/**
 * Overrides getData with the narrower d_2 return type, which must be a subtype of
 * HighlightConfig's h_2.
 */
public interface HighlightProvider extends HighlightConfig {
    @Override
    d_2 getData();

    boolean isHighlighted(h_2.a_2 dataSet);

    g_2 createOverlay(h_2.a_2 dataSet);
}
