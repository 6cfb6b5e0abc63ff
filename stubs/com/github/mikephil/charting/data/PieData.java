// Stand-in for MPAndroidChart's PieData, which no registry here serves: one pie data set; a highlight's x is the slice index.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Highlight;

import java.util.Collections;

public class PieData extends ChartData<PieDataSet> {
    public PieData(PieDataSet dataSet) {
        super(Collections.singletonList(dataSet));
    }

    @Override
    public Entry getEntryForHighlight(Highlight h) {
        PieDataSet set = getDataSetByIndex(0);
        int index = (int) h.getX();
        return set == null || index < 0 || index >= set.getEntryCount() ? null : set.getEntryForIndex(index);
    }
}
