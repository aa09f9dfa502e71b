// Stand-in for com.github.mikephil.charting.utils.MPPointF (MPAndroidChart, not served here).
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x, y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
