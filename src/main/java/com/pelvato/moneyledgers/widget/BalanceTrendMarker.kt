/*
 * Draws the chart marker for a balance trend. The highlighted point's x is read as a day offset
 * from date, and its data as a Long balance. refreshContent fills in the date and the signed
 * amount, then hands off to MarkerView. getOffsetForDrawingAtPoint then places the marker above
 * the point and pushes it back inside the chart if it would overflow.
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

class BalanceTrendMarker(context: Context, layoutResource: Int) : MarkerView(context, layoutResource) {
    /**
     * The !! makes construction fail at once if the layout given has no dateLabel or amountLabel.
     */
    private val dateLabel = findViewById<TextView>(R.id.dateLabel)!!
    private val amountLabel = findViewById<TextView>(R.id.amountLabel)!!

    /**
     * Callers set date and symbol before anything is highlighted; date is the day that x = 0 maps
     * to, so x = 5 shows date plus five days.
     */
    var date = DateUtil.getDate()
    var symbol = ""

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        e?.let {
            dateLabel.text = DateUtil.incrementDate(date, it.x.toInt(), DataUtil.DateMode.DAY).let { date ->
                DateUtil.formatDate(date, "dd MMM yyyy")
            }

            it.data?.let { any ->
                if (any is Long) {
                    val amount = any
                    // A balance of exactly zero does not count as income, so it is shown in the
                    // expense colour.
                    val isIncome = amount > 0
                    amountLabel.text = ConvertUtil.toAmount(
                        amount = amount,
                        prefix = symbol,
                        isExpense = false
                    )
                    amountLabel.setTextColor(
                        ConvertUtil.toColor(
                            if (isIncome) R.attr.colorIncome else R.attr.colorExpense,
                            context
                        )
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

        var offsetX = -width/ 2f
        var offsetY = -height

        // Example: a marker 100 wide and 40 high, at point (20, 30). left is -30, so offsetX moves
        // from -50 to -20. top is -10, so offsetY moves from -40 to -30, and the marker then
        // covers the point.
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
