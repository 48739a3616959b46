/*
 * Stand-in for MPAndroidChart's Legend: the app only sets its text colour, which ComponentBase keeps.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
