// Stand-in for MPAndroidChart's ChartAnimator, which no registry here serves: charts here do not animate, so both phases stay 1.
package com.github.mikephil.charting.animation;

public class ChartAnimator {
    public float getPhaseX() { return 1f; }

    public float getPhaseY() { return 1f; }
}
