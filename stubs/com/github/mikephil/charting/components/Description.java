/*
 * Stand-in for MPAndroidChart's Description: the chart's description text component. The app only
 * switches it off, which ComponentBase keeps.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
