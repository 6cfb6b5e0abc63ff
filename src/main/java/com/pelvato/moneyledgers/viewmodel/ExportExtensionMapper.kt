/*
 * Maps an export type code to a file extension: 0 gives ".csv", and any other value, null
 * included, gives ".xls".
 */
package com.pelvato.moneyledgers.viewmodel

import androidx.arch.core.util.Function

internal class ExportExtensionMapper : Function<Int?, String> {
    override fun apply(integer: Int?): String = when (integer) {
        0 -> ".csv"
        else -> ".xls"
    }
}
