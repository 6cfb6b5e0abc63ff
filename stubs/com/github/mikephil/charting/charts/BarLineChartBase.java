// Stand-in for MPAndroidChart's BarLineChartBase, which no registry here serves: the x axis, the left axis (the right
// one is kept but not drawn), grid, labels and limit lines of bar and line charts, and value-to-pixel mapping.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean pinchZoom;
    private boolean drawGridBackground;
    private boolean scaleEnabled = true;
    private boolean dragEnabled = true;
    protected final Paint mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() { return xAxis; }

    public YAxis getAxisLeft() { return axisLeft; }

    public YAxis getAxisRight() { return axisRight; }

    /**
     * Pinch zoom, scaling and dragging are only stored here and change no touch handling. In
     * MPAndroidChart, these settings turn those gestures on the chart on or off.
     */
    public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }

    public boolean isPinchZoomEnabled() { return pinchZoom; }

    public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; }

    public boolean isDrawGridBackgroundEnabled() { return drawGridBackground; }

    public void setScaleEnabled(boolean enabled) { scaleEnabled = enabled; }

    public boolean isScaleEnabled() { return scaleEnabled; }

    public void setDragEnabled(boolean enabled) { dragEnabled = enabled; }

    public boolean isDragEnabled() { return dragEnabled; }

    /** Extra x room on each side of the data, in x units (half a bar for bar charts). */
    protected float getXPadding() { return 0f; }

    public float toPixelX(float x) {
        RectF r = mViewPortHandler.getContentRect();
        return r.left + (x - xAxis.mAxisMinimum) / (xAxis.mAxisMaximum - xAxis.mAxisMinimum) * r.width();
    }

    public float toPixelY(float y) {
        RectF r = mViewPortHandler.getContentRect();
        return r.bottom - (y - axisLeft.mAxisMinimum) / (axisLeft.mAxisMaximum - axisLeft.mAxisMinimum) * r.height();
    }

    /** Fits the axes to the data and the content area to the labels. */
    protected void prepare() {
        float pad = getXPadding();
        xAxis.calculate(mData.getXMin() - pad, mData.getXMax() + pad, 0f);
        axisLeft.calculate(Math.min(0f, mData.getYMin()), mData.getYMax(), 0.1f);
        float labelWidth = 0f;
        if (axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled()) {
            setTextStyle(axisLeft);
            float step = axisLeft.getLabelStep();
            for (float v = firstLabel(axisLeft, step); v <= axisLeft.mAxisMaximum; v += step) {
                labelWidth = Math.max(labelWidth, mTextPaint.measureText(axisLeft.getValueFormatter().getFormattedValue(v)));
            }
        }
        setTextStyle(xAxis);
        float labelHeight = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled() ? mTextPaint.getTextSize() + dp(4f) : 0f;
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        mViewPortHandler.restrainViewPort(dp(mExtraOffsets[0] + 4f) + labelWidth, dp(mExtraOffsets[1] + 8f),
                dp(mExtraOffsets[2] + 8f), dp(mExtraOffsets[3] + 4f) + labelHeight);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        prepare();
        RectF r = mViewPortHandler.getContentRect();
        if (axisLeft.isEnabled()) {
            float step = axisLeft.getLabelStep();
            for (float v = firstLabel(axisLeft, step); v <= axisLeft.mAxisMaximum; v += step) {
                float y = toPixelY(v);
                if (axisLeft.isDrawGridLinesEnabled()) drawLine(canvas, axisLeft, true, r.left, y, r.right, y);
                if (axisLeft.isDrawLabelsEnabled()) {
                    setTextStyle(axisLeft);
                    mTextPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(axisLeft.getValueFormatter().getFormattedValue(v), r.left - dp(4f),
                            y + mTextPaint.getTextSize() / 3f, mTextPaint);
                }
            }
            if (axisLeft.isDrawAxisLineEnabled()) drawLine(canvas, axisLeft, false, r.left, r.top, r.left, r.bottom);
        }
        if (xAxis.isEnabled()) {
            float step = xAxis.getLabelStep();
            float shift = xAxis.isCenterAxisLabelsEnabled() ? step / 2f : 0f;
            for (float v = firstLabel(xAxis, step); v + shift <= xAxis.mAxisMaximum; v += step) {
                float x = toPixelX(v + shift);
                if (xAxis.isDrawGridLinesEnabled()) drawLine(canvas, xAxis, true, x, r.top, x, r.bottom);
                if (xAxis.isDrawLabelsEnabled()) {
                    setTextStyle(xAxis);
                    mTextPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(xAxis.getValueFormatter().getFormattedValue(v), x, r.bottom + mTextPaint.getTextSize() + dp(2f), mTextPaint);
                }
            }
            if (xAxis.isDrawAxisLineEnabled()) drawLine(canvas, xAxis, false, r.left, r.bottom, r.right, r.bottom);
        }
        for (LimitLine line : axisLeft.getLimitLines()) {
            float y = toPixelY(line.getLimit());
            mAxisPaint.setColor(line.getLineColor());
            mAxisPaint.setPathEffect(line.getDashPathEffect());
            mAxisPaint.setStrokeWidth(dp(line.getLineWidth()));
            canvas.drawLine(r.left, y, r.right, y, mAxisPaint);
            setTextStyle(line);
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            if (line.getLabel() != null) canvas.drawText(line.getLabel(), r.right - dp(4f), y - dp(4f), mTextPaint);
        }
        canvas.save();
        canvas.clipRect(r);
        drawData(canvas);
        if (mHighlight != null) drawHighlight(canvas, mHighlight);
        canvas.restore();
    }

    private float firstLabel(AxisBase axis, float step) {
        return (float) (Math.ceil(axis.mAxisMinimum / step) * step);
    }

    private void setTextStyle(ComponentBase c) {
        mTextPaint.setColor(c.getTextColor());
        mTextPaint.setTextSize(dp(c.getTextSize()));
        mTextPaint.setTypeface(c.getTypeface());
    }

    /** Draws a 1 px line in the axis colour, dashed as the axis grid when it is a grid line. */
    private void drawLine(Canvas canvas, AxisBase axis, boolean grid, float x1, float y1, float x2, float y2) {
        mAxisPaint.setColor(axis.getAxisLineColor());
        mAxisPaint.setPathEffect(grid ? axis.getGridDashPathEffect() : null);
        mAxisPaint.setStrokeWidth(1f);
        canvas.drawLine(x1, y1, x2, y2, mAxisPaint);
    }

    /**
     * Only the horizontal pixel distance is weighed here, with no distance limit, so any touch on
     * a chart with entries yields a highlight. MPAndroidChart's highlighter also weighs the
     * vertical distance among entries at the closest x.
     */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float d = Math.abs(toPixelX(e.getX()) - x);
                if (d < bestDistance) {
                    bestDistance = d;
                    best = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        return best;
    }

    @Override
    protected float[] getMarkerPosition(Entry e, Highlight h) {
        return new float[]{toPixelX(e.getX()), toPixelY(e.getY())};
    }

    /** Draws the data sets inside the content area. */
    protected abstract void drawData(Canvas canvas);

    /** Marks the highlighted entry. */
    protected abstract void drawHighlight(Canvas canvas, Highlight h);
}
