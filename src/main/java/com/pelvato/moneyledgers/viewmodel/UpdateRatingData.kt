/*
 * Records how a rating prompt ended in preferences. Choosing to rate sets the counter to 3.
 */
package com.pelvato.moneyledgers.viewmodel

import com.pelvato.moneyledgers.util.PrefUtil

import java.util.Date

import kotlinx.coroutines.flow.first

private suspend fun HomeViewModel.updateRatingData(isRate: Boolean) {
    if (isRate) {
        PrefUtil.getInstance(app).putInt("ASK_RATE", 3)
    } else {
        // Otherwise, the stored count is read once and then incremented, and the prompt time is
        // saved.
        val askCount =
            PrefUtil.getInstance(app).getIntFlow("ASK_RATE").first()
        PrefUtil.getInstance(app).putLong("ASK_RATE_TIMESTAMP", Date().time)
        PrefUtil.getInstance(app).putInt("ASK_RATE", askCount + 1)
    }
}
