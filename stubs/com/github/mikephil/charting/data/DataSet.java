// Stand-in for MPAndroidChart's DataSet, which no registry here serves: keeps the entries, label and colours.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> implements IDataSet<T> {
    private List<T> values;
    private final String label;
    private List<Integer> colors = new ArrayList<>();
    private boolean drawValues = true;
    private boolean drawIcons = true;
    private float valueTextSize = 17f;

    protected DataSet(List<T> values, String label) {
        this.values = values != null ? values : new ArrayList<>();
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
    }

    public List<T> getValues() { return values; }

    /**
     * The library's setValues also recomputes the set's min and max; this one only swaps the list.
     */
    public void setValues(List<T> values) { this.values = values != null ? values : new ArrayList<>(); }

    @Override public int getEntryCount() { return values.size(); }

    @Override public T getEntryForIndex(int index) { return values.get(index); }

    @Override public String getLabel() { return label; }

    public List<Integer> getColors() { return colors; }

    public void setColors(List<Integer> colors) { this.colors = new ArrayList<>(colors); }

    public void setColor(int color) {
        colors = new ArrayList<>();
        colors.add(color);
    }

    @Override public int getColor() { return getColor(0); }

    @Override public int getColor(int index) { return colors.isEmpty() ? Color.GRAY : colors.get(index % colors.size()); }

    @Override public void setDrawValues(boolean enabled) { drawValues = enabled; }

    public boolean isDrawValuesEnabled() { return drawValues; }

    /**
     * Stored as given; the library converts this dp size to pixels.
     */
    @Override public void setValueTextSize(float size) { valueTextSize = size; }

    public float getValueTextSize() { return valueTextSize; }

    public void setDrawIcons(boolean enabled) { drawIcons = enabled; }

    public boolean isDrawIconsEnabled() { return drawIcons; }

    /** Values are read on every draw, so there is nothing to recompute here. */
    @Override public void notifyDataSetChanged() { }
}
