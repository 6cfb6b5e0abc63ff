// Stand-in for MPAndroidChart's LineChart, which no registry here serves: keeps its LineData and draws each data set
// as a polyline, filled down to zero where asked, with a highlight line at the selected entry.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends BarLineChartBase<LineData> {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (ILineDataSet set : mData.getDataSets()) {
            int count = set.getEntryCount();
            if (count == 0) continue;
            Path line = new Path();
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                if (i == 0) line.moveTo(toPixelX(e.getX()), toPixelY(e.getY()));
                else line.lineTo(toPixelX(e.getX()), toPixelY(e.getY()));
            }
            // Always fills down to y = 0 at the fill colour's own alpha; the library's default
            // fill line is zero only when the data crosses it, else an axis bound, and it applies
            // the set's fill alpha.
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                float zero = toPixelY(0f);
                fill.lineTo(toPixelX(set.getEntryForIndex(count - 1).getX()), zero);
                fill.lineTo(toPixelX(set.getEntryForIndex(0).getX()), zero);
                fill.close();
                linePaint.setStyle(Paint.Style.FILL);
                linePaint.setPathEffect(null);
                linePaint.setColor(set.getFillColor());
                canvas.drawPath(fill, linePaint);
            }
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setColor(set.getColor());
            linePaint.setStrokeWidth(dp(set.getLineWidth()));
            linePaint.setPathEffect(set.getDashPathEffect());
            canvas.drawPath(line, linePaint);
            if (set.isDrawCirclesEnabled()) {
                linePaint.setStyle(Paint.Style.FILL);
                for (int i = 0; i < count; i++) {
                    Entry e = set.getEntryForIndex(i);
                    // Fixed 3 dp radius; the library uses the set's circle radius.
                    canvas.drawCircle(toPixelX(e.getX()), toPixelY(e.getY()), dp(3f), linePaint);
                }
            }
        }
    }

    @Override
    protected void drawHighlight(Canvas canvas, Highlight h) {
        ILineDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
        Entry e = mData.getEntryForHighlight(h);
        if (set == null || e == null) return;
        RectF r = mViewPortHandler.getContentRect();
        float x = toPixelX(e.getX());
        float y = toPixelY(e.getY());
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(set.getHighLightColor());
        linePaint.setStrokeWidth(dp(set.getHighlightLineWidth()));
        linePaint.setPathEffect(set.getDashPathEffectHighlight());
        // Drawn unconditionally, unlike the library, which has a switch for the vertical highlight
        // indicator.
        canvas.drawLine(x, r.top, x, r.bottom, linePaint);
        if (set.isHorizontalHighlightIndicatorEnabled()) canvas.drawLine(r.left, y, r.right, y, linePaint);
    }
}
