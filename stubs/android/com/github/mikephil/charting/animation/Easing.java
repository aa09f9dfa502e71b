// Stand-in for com.github.mikephil.charting.animation.Easing (MPAndroidChart, not served here).
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public final class Easing {
    private Easing() {}

    /** Quadratic ease in and out: slow start, fast middle, slow end. */
    public static final TimeInterpolator EaseInOutQuad =
            t -> t < 0.5f ? 2 * t * t : 1 - (2 - 2 * t) * (2 - 2 * t) / 2;
}
