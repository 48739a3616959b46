/*
 * Stand-in for MPAndroidChart's Transformer (v3.1.0, not served on Maven Central): it maps chart values
 * to pixels in the library's renderer, which is not rebuilt here. Only the type is named by the app.
 */
package com.github.mikephil.charting.utils;

public class Transformer {
}
