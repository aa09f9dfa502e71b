// Stand-in for com.github.mikephil.charting.components.Description (MPAndroidChart, not served here).
package com.github.mikephil.charting.components;

/** The chart's description label; this stand-in keeps only whether it is shown. */
public class Description {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) { this.enabled = enabled; }
}
