/*
 * Draws a horizontal bar whose length shows an amount against a maximum, with the formatted amount
 * written just past the bar's end. Each setter stores its value and redraws, except setSymbol,
 * which takes effect on the next draw.
 */
package com.pelvato.moneyledgers.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil

class OverviewBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): View(context, attrs, defStyleAttr) {
    private var max: Long = 0

    private var progress: Long = 0

    /**
     * 0 selects the expense colour; the value is also compared with the expense record type to
     * format the amount.
     */
    private var type = 1

    private var symbol = ""

    private val bounds = Rect()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = ConvertUtil.dpToPx(14f, context)
    }

    fun setProgress(progress: Long) {
        this.progress = progress
        invalidate()
    }

    fun setMax(max: Long) {
        this.max = max
        invalidate()
    }

    fun setType(type: Int) {
        this.type = type
        invalidate()
    }

    fun setSymbol(symbol: String) {
        this.symbol = symbol
    }

    override fun onDraw(canvas: Canvas) {
        // The bar spans at most half the width. For example, width 400, progress 30 and max 60
        // give 200 × 0.5 = 100 px; max 0 gives 0.
        var percentage = if(max == 0L) { 0f } else { (width / 2f) * (progress / max.toFloat()) }
        var padding = ConvertUtil.dpToPx(8f, context)

        // A zero or tiny amount still shows a 5 px sliver, and the label starts 8 dp after it.
        if(percentage <= 5f) {
            percentage = 5f
        }

        val color = if(type == 0) { R.attr.colorExpense } else { R.attr.colorIncome }

        paint.color = ConvertUtil.toColor(color, context)
        canvas.drawRect(0f, 0f, percentage, height.toFloat(), paint)


        paint.color = ConvertUtil.toColor(R.attr.colorPrimaryDarkText, context)
        // Measures the amount text so its vertical centre lines up with the view's centre:
        // baseline = height/2 + text height/2.
        paint.getTextBounds(ConvertUtil.toAmount(progress, symbol, type == DataUtil.RecordType.EXPENSE.value), 0, ConvertUtil.toAmount(progress, symbol, type == DataUtil.RecordType.EXPENSE.value).length, bounds)
        canvas.drawText(ConvertUtil.toAmount(progress, symbol, type == DataUtil.RecordType.EXPENSE.value), percentage + padding, height.toFloat() / 2 + bounds.height() / 2, paint)

        super.onDraw(canvas)
    }
}
