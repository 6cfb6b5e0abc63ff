/*
 * Draws a rounded horizontal bar showing how much of a budget has been spent. Within the limit, a
 * progress fill is drawn over a background track. Past the limit, the whole width stands for the
 * spent amount: a progress part up to the limit, then a gap, then an overspent part in the expense
 * colour. Each piece is the same full rounded rectangle clipped to its span, so every piece keeps
 * the bar's rounded ends. Setters update the values and repaint.
 */
package com.pelvato.moneyledgers.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.util.ConvertUtil

class BudgetProgressView : View {

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    private var backgroundPaint = Paint()
    private var progressPaint  = Paint(Paint.ANTI_ALIAS_FLAG)
    private var overspentPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Both values share one unit, and only their ratio decides the drawing.
     */
    private var maxValue = 100
    private var progressValue = 185

    private var cornerRadius = 10f
    private var gap = 10f

    private fun init(context: Context) {
        backgroundPaint.style = Paint.Style.FILL
        backgroundPaint.color = ConvertUtil.toColor(R.attr.colorSecondary, context)

        progressPaint.style = Paint.Style.FILL

        overspentPaint.style = Paint.Style.FILL
        overspentPaint.color = ConvertUtil.toColor(R.attr.colorExpense, context)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A radius of half the shorter side makes the ends fully round; the gap is 1% of the
        // width, so 2 px on a 200 px bar.
        cornerRadius = minOf(w / 2f, h / 2f)
        gap = w * 0.01f
    }

    fun setMaxValue(max: Int) {
        maxValue = max
        invalidate()
    }

    fun setProgressValue(spent: Int) {
        progressValue = spent
        invalidate()
    }
    fun setProgressColor(color: Int) {
        progressPaint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val width = width.toFloat()
        val height = height.toFloat()
        // The radius is limited again here in case drawing happens before onSizeChanged has
        // replaced the default 10.
        val radius = minOf(cornerRadius, minOf(width / 2f, height / 2f))

        if(progressValue <= maxValue) {
            canvas.drawRoundRect(
                0f,
                0f,
                width,
                height,
                radius,
                radius,
                backgroundPaint
            )

            canvas.save()
            // Example: width 200, max 100, spent 40 gives a fill clipped to 0..80.
            canvas.clipRect(0f, 0f, progressValue * (width / maxValue), height)
            canvas.drawRoundRect(
                0f,
                0f,
                width,
                height,
                radius,
                radius,
                progressPaint
            )
            canvas.restore()
        } else {
            // Example: width 200, max 100, spent 150. The progress part ends at 133.3, and the
            // overspent span is 66.7 wide, starting at 133.3 plus the gap. Its far end then passes
            // 200, so the drawn rectangle is cut at the view's edge.
            val progressWidth = width / progressValue * maxValue

            canvas.save()
            canvas.clipRect(0f, 0f, progressWidth, height)
            canvas.drawRoundRect(
                0f,
                0f,
                width,
                height,
                radius,
                radius,
                progressPaint
            )
            canvas.restore()

            canvas.save()
            canvas.clipRect(progressWidth + gap, 0f, progressWidth + gap + ((width / progressValue) * (progressValue - maxValue)), height)
            canvas.drawRoundRect(
                0f,
                0f,
                width,
                height,
                radius,
                radius,
                overspentPaint
            )
            canvas.restore()
        }
    }
}
