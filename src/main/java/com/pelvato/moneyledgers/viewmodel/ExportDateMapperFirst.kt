/*
 * Formats a Date as a zero-padded day, month and four-digit year joined by slashes, through
 * DateUtil.
 */
package com.pelvato.moneyledgers.viewmodel

import androidx.arch.core.util.Function
import com.pelvato.moneyledgers.util.DateUtil
import java.util.Date

internal class ExportDateMapperFirst : Function<Date, String> {
    override fun apply(date: Date): String = DateUtil.formatDate(date, "dd/MM/yyyy")
}
