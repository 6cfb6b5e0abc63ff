/*
 * Replaces a null first value with 0 and a null second value with false, so (null, true) gives (0,
 * true).
 */
package com.pelvato.moneyledgers.viewmodel

import androidx.arch.core.util.Function

internal class PairDefaultsMapper : Function<Pair<Int?, Boolean?>, Pair<Int, Boolean>> {
    override fun apply(p: Pair<Int?, Boolean?>): Pair<Int, Boolean> = Pair(
        p.first ?: 0,
        p.second ?: false)
}
