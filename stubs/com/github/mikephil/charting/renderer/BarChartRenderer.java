// Stand-in for MPAndroidChart's BarChartRenderer, which no registry here serves: draws each bar of a BarChart as a
// rectangle. BarChart calls drawData and then drawHighlighted; a subclass can override drawDataSet or drawBar.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChartRenderer {
    protected final BarDataProvider mChart;
    protected final ChartAnimator mAnimator;
    protected final ViewPortHandler mViewPortHandler;
    /** Fill of the bars; drawDataSet sets the data set's colour for each bar. */
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Translucent fill laid over the highlighted bar. */
    protected final Paint mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Pixel rectangle of the bar being drawn. */
    protected final RectF mBarRect = new RectF();

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mChart = chart;
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
        mRenderPaint.setStyle(Paint.Style.FILL);
        mHighlightPaint.setStyle(Paint.Style.FILL);
        mHighlightPaint.setColor(Color.argb(60, 0, 0, 0));
    }

    public void drawData(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) return;
        for (int i = 0; i < data.getDataSetCount(); i++) drawDataSet(c, data.getDataSetByIndex(i), i);
    }

    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        for (int j = 0; j < dataSet.getEntryCount(); j++) {
            prepareBarRect(dataSet.getEntryForIndex(j));
            mRenderPaint.setColor(dataSet.getColor(j));
            drawBar(c, mBarRect, mRenderPaint);
        }
    }

    /** Sets mBarRect to the entry's bar, its height scaled by the animator's y phase. */
    protected void prepareBarRect(BarEntry e) {
        mChart.getBarBounds(e, mBarRect);
        float phase = mAnimator.getPhaseY();
        if (e.getY() >= 0) mBarRect.top = mBarRect.bottom - mBarRect.height() * phase;
        else mBarRect.bottom = mBarRect.top + mBarRect.height() * phase;
    }

    protected void drawBar(Canvas c, RectF bar, Paint paint) {
        c.drawRect(bar, paint);
    }

    public void drawHighlighted(Canvas c, Highlight h) {
        BarData data = mChart.getBarData();
        IBarDataSet set = data == null ? null : data.getDataSetByIndex(h.getDataSetIndex());
        if (set == null) return;
        for (int j = 0; j < set.getEntryCount(); j++) {
            if (set.getEntryForIndex(j).getX() == h.getX()) {
                prepareBarRect(set.getEntryForIndex(j));
                drawBar(c, mBarRect, mHighlightPaint);
                return;
            }
        }
    }
}
