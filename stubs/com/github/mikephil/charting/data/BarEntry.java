// Stand-in for MPAndroidChart's BarEntry, which no registry here serves: one bar's x/y and payload.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
    }
}
