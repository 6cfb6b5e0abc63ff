// Stand-in for MPAndroidChart's BarChart, which no registry here serves: keeps its BarData and has its renderer
// (replaceable through setRenderer) draw one bar per entry, x-centred, barWidth wide, from 0 to y.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;

public class BarChart extends BarLineChartBase<BarData> implements BarDataProvider {
    private BarChartRenderer renderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChartRenderer getRenderer() { return renderer; }

    public void setRenderer(BarChartRenderer renderer) { this.renderer = renderer; }

    @Override
    public BarData getBarData() { return mData; }

    @Override
    public void getBarBounds(BarEntry e, RectF outputRect) {
        float half = mData.getBarWidth() / 2f;
        outputRect.set(toPixelX(e.getX() - half), toPixelY(Math.max(e.getY(), 0f)),
                toPixelX(e.getX() + half), toPixelY(Math.min(e.getY(), 0f)));
    }

    /**
     * Lays the data sets side by side: group i starts at fromX + i * groupWidth, and the bar of data set k sits
     * k * (barWidth + barSpace) into it, after half the group space. Entry x values are rewritten.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        float barWidth = mData.getBarWidth();
        float groupWidth = mData.getGroupWidth(groupSpace, barSpace);
        for (int k = 0; k < mData.getDataSetCount(); k++) {
            IBarDataSet set = mData.getDataSetByIndex(k);
            for (int i = 0; i < set.getEntryCount(); i++) {
                set.getEntryForIndex(i).setX(fromX + i * groupWidth + groupSpace / 2f
                        + k * (barWidth + barSpace) + barSpace / 2f + barWidth / 2f);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected float getXPadding() { return mData.getBarWidth() / 2f; }

    @Override
    protected void drawData(Canvas canvas) { renderer.drawData(canvas); }

    @Override
    protected void drawHighlight(Canvas canvas, Highlight h) { renderer.drawHighlighted(canvas, h); }
}
