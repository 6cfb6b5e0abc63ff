/*
 * Draws the popup for a highlighted point on the monthly income/expense chart, showing that
 * point's month and amount. refreshContent reads the entry's x as a month offset from date and
 * colours the amount by its data set. getOffsetForDrawingAtPoint shifts the popup so that it stays
 * inside the chart.
 */
package com.pelvato.moneyledgers.widget

import android.content.Context
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.DateUtil
import java.util.Date

/***
@param layoutResource Resource id of the marker layout.
 */
class IncomeExpenseChartMarker(context: Context, layoutResource: Int) :
    MarkerView(context, layoutResource) {

    private val dateLabel: TextView = findViewById<TextView>(R.id.dateLabel)!!
    private val amountLabel: TextView = findViewById<TextView>(R.id.amountLabel)!!

    /**
     * Month that x = 0 maps to; an entry with x = 3 shows the month three after it.
     */
    var date: Date = DateUtil.getDate()

    var symbol = ""

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        if (e != null) {
            val xIndex = e.x.toInt()
            val mDate = DateUtil.incrementDate(date, xIndex, DataUtil.DateMode.MONTH)
            // Data set 0 is coloured as income and any other set as expense; the third toAmount
            // argument is true only for data set 1.
            val dataSetIndex = highlight?.dataSetIndex ?: 0
            dateLabel.text = DateUtil.formatDate(mDate, "MMM yyyy")
            val amount = e.data
            amountLabel.setTextColor(
                ConvertUtil.toColor(
                    if (dataSetIndex == 0) R.attr.colorIncome else R.attr.colorExpense,
                    context,
                ),
            )
            // The amount text changes only when the entry's data is a Long; otherwise the previous
            // text stays.
            if (amount is Long) {
                amountLabel.text = ConvertUtil.toAmount(
                    amount,
                    symbol,
                    dataSetIndex == 1,
                )
            }
        }
        super.refreshContent(e, highlight)
    }

    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
        val width = width.toFloat()
        val height = height.toFloat()
        val chart = chartView ?: return MPPointF(0f, 0f)
        val chartWidth = chart.width.toFloat()
        val chartHeight = chart.height.toFloat()
        // By default the popup is centred above the point. With width 200 and chart width 1000,
        // posX 50 gives lx −50, so offsetX becomes −50 and the left edge sits at 0; posX 950 gives
        // rx 1050, so offsetX becomes −150 and the right edge sits at 1000.
        var offsetX = 0 - width / 2
        var offsetY = 0 - height

        val lx = posX + offsetX
        val ty = posY + offsetY
        val rx = lx + width

        // left / right
        if (lx < 0) {
            offsetX += -lx
        } else if (rx > chartWidth) {
            offsetX -= (rx - chartWidth)
        }

        // top / bottom
        if (ty < 0) {
            // A popup that would rise above the top is moved down until its top sits at 0, so it
            // overlaps the point rather than flipping below it.
            offsetY += -ty
        } else {
            val by = ty + height
            if (by > chartHeight) {
                offsetY -= (by - chartHeight)
            }
        }

        return MPPointF(offsetX, offsetY)
    }

}
