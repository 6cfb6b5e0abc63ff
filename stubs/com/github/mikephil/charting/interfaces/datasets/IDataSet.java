// Stand-in for MPAndroidChart's IDataSet, which no registry here serves: what a chart reads from a data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {
    int getEntryCount();

    T getEntryForIndex(int index);

    int getColor();

    int getColor(int index);

    String getLabel();

    void setDrawValues(boolean enabled);

    void setValueTextSize(float size);

    void notifyDataSetChanged();
}
