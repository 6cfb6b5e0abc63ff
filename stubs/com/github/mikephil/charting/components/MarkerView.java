// Stand-in for MPAndroidChart's MarkerView, which no registry here serves: a layout drawn by the chart at the selected entry.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.lang.ref.WeakReference;

public class MarkerView extends RelativeLayout {
    private MPPointF offset = new MPPointF(0f, 0f);
    private WeakReference<Chart<?>> chart;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
        measureAndLayout();
    }

    public MPPointF getOffset() { return offset; }

    public void setOffset(MPPointF offset) { this.offset = offset; }

    public Chart<?> getChartView() { return chart == null ? null : chart.get(); }

    public void setChartView(Chart<?> chart) { this.chart = new WeakReference<>(chart); }

    /** Offset of the marker's top-left corner from the point it marks. */
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) { return getOffset(); }

    /** Called with the selected entry before drawing; measures and lays out the content. */
    public void refreshContent(Entry e, Highlight highlight) { measureAndLayout(); }

    /** Draws the marker for the point (posX, posY) of the chart's canvas. */
    public void draw(Canvas canvas, float posX, float posY) {
        MPPointF o = getOffsetForDrawingAtPoint(posX, posY);
        int save = canvas.save();
        canvas.translate(posX + o.x, posY + o.y);
        draw(canvas);
        canvas.restoreToCount(save);
    }

    private void measureAndLayout() {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measure(unspecified, unspecified);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }
}
