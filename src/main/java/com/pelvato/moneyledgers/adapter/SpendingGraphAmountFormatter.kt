/*
 * Formats spending graph amounts with the pattern #,###.##, which groups thousands and keeps at
 * most two fraction digits.
 */
package com.pelvato.moneyledgers.adapter

import com.github.mikephil.charting.formatter.ValueFormatter
import com.pelvato.moneyledgers.util.ConvertUtil

class SpendingGraphAmountFormatter : ValueFormatter() {

    override fun getFormattedValue(value: Float): String {
        return ConvertUtil.toDecimalFormat("#,###.##").format(value)
    }
}
