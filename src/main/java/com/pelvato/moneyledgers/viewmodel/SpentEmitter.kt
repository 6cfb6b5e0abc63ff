/*
 * Emits the amount spent on a budget for a year and month into a LiveData builder scope. Nothing
 * is emitted when either value is null.
 */
package com.pelvato.moneyledgers.viewmodel

import androidx.lifecycle.LiveDataScope

import com.pelvato.moneyledgers.database.pojo.BudgetV2

private suspend fun LiveDataScope<Long>.emitSpent(
    triple: Triple<BudgetV2, Int?, Int?>,
    model: HomeViewModel
) {
    val year = triple.second
    val month = triple.third
    if (year == null || month == null) return

    emit(model.getSpent(triple.first, year, month))
}
