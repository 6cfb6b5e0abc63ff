/*
 * Draws the chart marker for a bar chart of amounts per period. The bar's x is turned into a date
 * counted from date, in days or in months depending on mode. The colour comes from isExpense, and
 * the amount text comes from the entry's Long data. Placement uses the same rule as the balance
 * trend marker: centred above the bar and pulled back inside the chart's bounds.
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

class BarChartMarker(context: Context, layoutResource: Int) : MarkerView(context, layoutResource) {
    private val dateLabel = findViewById<TextView>(R.id.dateLabel)!!
    private val amountLabel = findViewById<TextView>(R.id.amountLabel)!!

    var date = DateUtil.getDate()
    /**
     * Callers set date, mode, symbol and isExpense before anything is highlighted; they are read
     * again on every refresh.
     */
    var mode = DataUtil.DateMode.WEEK
    var symbol = ""
    var isExpense = false

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        e?.let { entry ->
            dateLabel.text = date.let {
                // This local mode hides the property only inside this lambda. In YEAR mode x
                // counts months from date; in any other mode it counts days. For example, x = 3 in
                // WEEK mode shows date plus three days.
                val mode = when(mode) {
                    DataUtil.DateMode.YEAR -> DataUtil.DateMode.MONTH
                    else -> DataUtil.DateMode.DAY
                }
                DateUtil.incrementDate(it, entry.x.toInt(), mode)
            }.let {
                // Here mode is the property again, not the local value, so only YEAR mode drops
                // the day from the label.
                val pattern = if (mode == DataUtil.DateMode.YEAR) "MMM yyyy" else "dd MMM yyyy"
                DateUtil.formatDate(it, pattern)
            }
            // The colour is set for every entry, but the text only changes when data is a Long;
            // otherwise the label keeps its previous amount.
            amountLabel.setTextColor(ConvertUtil.toColor(if (isExpense) R.attr.colorExpense else R.attr.colorIncome, context))

            entry.data?.let {
                if (it is Long) {
                    amountLabel.text = ConvertUtil.toAmount(
                        amount = it,
                        prefix = symbol,
                        isExpense = isExpense
                    )
                }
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

        // As in the balance trend marker, each edge that would fall outside the chart is shifted
        // inward by exactly the overflow.
        var offsetX = -width/ 2f
        var offsetY = -height

        val left = posX + offsetX
        val top = posY + offsetY

        // Fits within chart bounds
        if (left < 0) {
            offsetX += (-left)
        } else if (left + width > chartWidth) {
            offsetX -= (left + width - chartWidth)
        }

        // Fits within chart bounds
        if (top < 0) {
            offsetY += (-top)
        } else if (top + height > chartHeight) {
            offsetY -= (top + height - chartHeight)
        }

        return MPPointF(offsetX, offsetY)
    }
}
