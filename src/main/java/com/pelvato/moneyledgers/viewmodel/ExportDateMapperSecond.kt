/*
 * Turns a Date into slash-separated day, month and four-digit year text using DateUtil.
 */
package com.pelvato.moneyledgers.viewmodel

import androidx.arch.core.util.Function
import com.pelvato.moneyledgers.util.DateUtil
import java.util.Date

internal class ExportDateMapperSecond : Function<Date, String> {
    override fun apply(date: Date): String = DateUtil.formatDate(date, "dd/MM/yyyy")
}
