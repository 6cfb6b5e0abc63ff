package com.pelvato.moneyledgers.viewmodel

import androidx.lifecycle.LiveDataScope
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.database.AppDatabase
import com.pelvato.moneyledgers.util.ConvertUtil

/**
 * "ALL_LEDGER" short-circuits to the localized label with no database query. Otherwise the book
 * names of the ids follow as the query updates.
 */
internal suspend fun emitBookName(scope: LiveDataScope<List<String>>, ids: MutableList<String>, model: ExportViewModel) {
    if ("ALL_LEDGER" in ids) {
        val allLedgers = ConvertUtil.getStringLocal(model.app, R.string.all_ledger)
        scope.emit(listOf(allLedgers))
        return
    }
    val db = AppDatabase.getInstance(model.app)
    val names = db.bookDao().getBookNameByIds(ids)
    scope.emitSource(names)
}
