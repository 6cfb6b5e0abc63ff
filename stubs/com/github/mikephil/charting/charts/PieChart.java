// Stand-in for MPAndroidChart's PieChart, which no registry here serves: keeps its PieData and draws one arc per entry
// in the data set's colours, a hole with the centre text, and a tap selects the slice under it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

public class PieChart extends Chart<PieData> {
    private CharSequence centerText = "";
    private float holeRadius = 50f;
    /**
     * Stored only: this stub draws no translucent ring, which the library draws between the hole
     * and this radius.
     */
    private float transparentCircleRadius = 55f;
    private float centerTextSize = 12f;
    private int centerTextColor = Color.BLACK;
    private int holeColor = Color.WHITE;
    private boolean rotationEnabled = true;
    private boolean drawEntryLabels = true;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CharSequence getCenterText() { return centerText; }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    /** Hole radius in percent of the pie radius. */
    public float getHoleRadius() { return holeRadius; }

    public void setHoleRadius(float percent) { holeRadius = percent; }

    public float getTransparentCircleRadius() { return transparentCircleRadius; }

    public void setTransparentCircleRadius(float percent) { transparentCircleRadius = percent; }

    public void setCenterTextSize(float sizeDp) { centerTextSize = sizeDp; }

    public void setCenterTextColor(int color) { centerTextColor = color; }

    public void setHoleColor(int color) { holeColor = color; }

    public boolean isRotationEnabled() { return rotationEnabled; }

    /**
     * Only a flag here; there is no touch rotation, unlike the library, which rotates the pie on
     * drag when this is enabled.
     */
    public void setRotationEnabled(boolean enabled) { rotationEnabled = enabled; }

    public void setDrawEntryLabels(boolean enabled) { drawEntryLabels = enabled; }

    private float total(PieDataSet set) {
        float sum = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) sum += Math.abs(set.getEntryForIndex(i).getValue());
        return sum;
    }

    private float radius() {
        float w = getWidth() - dp(mExtraOffsets[0] + mExtraOffsets[2]);
        float h = getHeight() - dp(mExtraOffsets[1] + mExtraOffsets[3]);
        return Math.max(0f, Math.min(w, h) / 2f - dp(4f));
    }

    private float centerX() { return dp(mExtraOffsets[0]) + (getWidth() - dp(mExtraOffsets[0] + mExtraOffsets[2])) / 2f; }

    private float centerY() { return dp(mExtraOffsets[1]) + (getHeight() - dp(mExtraOffsets[1] + mExtraOffsets[3])) / 2f; }

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = mData.getDataSetByIndex(0);
        float total = total(set);
        float cx = centerX(), cy = centerY(), r = radius();
        float start = 270f;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = total == 0f ? 0f : Math.abs(e.getValue()) / total * 360f;
            // A selected slice grows by a fixed 4 dp; the library grows it by the data set's
            // selection shift.
            float grow = mHighlight != null && (int) mHighlight.getX() == i ? dp(4f) : 0f;
            oval.set(cx - r - grow, cy - r - grow, cx + r + grow, cy + r + grow);
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, start, sweep, true, paint);
            // Only entry labels are drawn: value texts never are here, though the library draws
            // them when a set's draw-values flag is on.
            if (drawEntryLabels && e.getLabel() != null) {
                double mid = Math.toRadians(start + sweep / 2f);
                float lr = r * (1f + holeRadius / 100f) / 2f;
                textPaint.setColor(Color.WHITE);
                textPaint.setTextSize(dp(10f));
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(e.getLabel(), cx + (float) Math.cos(mid) * lr, cy + (float) Math.sin(mid) * lr, textPaint);
            }
            start += sweep;
        }
        float hole = r * holeRadius / 100f;
        if (hole > 0f) {
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, hole, paint);
        }
        if (centerText.length() > 0 && hole > 0f) {
            textPaint.setColor(centerTextColor);
            textPaint.setTextSize(dp(centerTextSize));
            textPaint.setTextAlign(Paint.Align.LEFT);
            int width = (int) (hole * 1.4f);
            StaticLayout layout = StaticLayout.Builder.obtain(centerText, 0, centerText.length(), textPaint, width)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER).build();
            canvas.save();
            canvas.translate(cx - width / 2f, cy - layout.getHeight() / 2f);
            layout.draw(canvas);
            canvas.restore();
        }
    }

    /** The slice whose angle and ring (between the hole and the rim) hold the point; its highlight x is the index. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        PieDataSet set = mData.getDataSetByIndex(0);
        float dx = x - centerX(), dy = y - centerY(), r = radius();
        double distance = Math.hypot(dx, dy);
        float total = total(set);
        if (distance > r || distance < r * holeRadius / 100f || total == 0f) return null;
        double angle = (Math.toDegrees(Math.atan2(dy, dx)) - 270 + 720) % 360;
        float start = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = Math.abs(set.getEntryForIndex(i).getValue()) / total * 360f;
            if (angle < start + sweep) return new Highlight(i, set.getEntryForIndex(i).getValue(), 0);
            start += sweep;
        }
        return null;
    }

    @Override
    protected float[] getMarkerPosition(Entry e, Highlight h) {
        PieDataSet set = mData.getDataSetByIndex(0);
        float total = total(set), start = 270f;
        for (int i = 0; i < (int) h.getX(); i++) start += Math.abs(set.getEntryForIndex(i).getValue()) / total * 360f;
        double mid = Math.toRadians(start + Math.abs(e.getY()) / total * 180f);
        return new float[]{centerX() + (float) Math.cos(mid) * radius(), centerY() + (float) Math.sin(mid) * radius()};
    }
}
