/*
 * Backs a screen that lists one day's records for a budget picked by book id and category id.
 * Setting the book id looks up a book source, and that source selects a budget by book or by book
 * group. The budget, category id and date then decide which DAO query feeds record. Display flags
 * come from preference flows. The record actions either soft-delete a record or toggle its
 * bookmark, and both then stamp a shared update timestamp.
 */
package com.pelvato.moneyledgers.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.ktx.storage
import com.pelvato.moneyledgers.database.AppDatabase
import com.pelvato.moneyledgers.database.entity.BookmarkEntity
import com.pelvato.moneyledgers.helper.DoubleTrigger
import com.pelvato.moneyledgers.helper.TripleTrigger
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.DateUtil
import com.pelvato.moneyledgers.util.PrefUtil
import java.io.File
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BudgetDetailTransactionViewModel(val app: Application) : AndroidViewModel(app) {

    private val _bookId = MutableLiveData("")
    private val _categoryId = MutableLiveData("")
    /**
     * The id starts as an empty string, and the source is re-queried each time setBookId changes
     * it.
     */
    private val _bookSource = _bookId.switchMap { AppDatabase.getInstance(app).bookDao().getBookSource(it) }
    /**
     * A source of type 0 reads the budget by book id, and any other non-null type reads it by
     * book-group id. A null source gives a null budget, which the maps below turn into defaults.
     */
    private val _budget = _bookSource.switchMap {
        when {
            it != null && it.type == 0 -> AppDatabase.getInstance(app).budgetDao().getBudgetByBookId(it.id)
            it != null -> AppDatabase.getInstance(app).budgetDao().getBudgetByBookGroupId(it.id)
            else -> MutableLiveData(null)
        }
    }

    /**
     * This is true only when the source's type is exactly 1. A null source gives false.
     */
    val showBook = _bookSource.map { it?.type == 1 }
    val color = _budget.map { it?.color ?: 0 }
    val showCurrency = PrefUtil.getInstance(app).getIntFlow("SHOW_CURRENCY").asLiveData()
    val showSubcategory = PrefUtil.getInstance(app).getIntFlow("SHOW_SUBCATEGORY").asLiveData()
    val amountStyle = PrefUtil.getInstance(app).getIntFlow("AMOUNT_DISPLAY_STYLE").asLiveData()
    val date = MutableLiveData(Date())
    /**
     * The currency index falls back to 1 when the budget or its currency is null. A show-currency
     * value of 0 blanks the symbol, while any other value or null keeps it.
     */
    val symbol = DoubleTrigger(_budget, showCurrency).map {
        val currencies = DataUtil.getCurrenciesList()
        val s = currencies[it.first?.currency ?: 1].symbol
        when (it.second ?: 1) {
            0 -> ""
            else -> s
        }
    }
    /**
     * The range spans the start to the end of the selected day, using now if the date is null.
     * With a budget and a non-empty category id, records for that category are read from the
     * budget's ledgers. With a budget but no category, the uncategorized query is used, keyed also
     * by budget id. With no budget, the list is empty.
     */
    val record = TripleTrigger(_budget, _categoryId, date).switchMap {
        val start = DateUtil.getStartDate(DataUtil.DateMode.DAY, it.third ?: Date()).time
        val end = DateUtil.getEndDate(DataUtil.DateMode.DAY, it.third ?: Date()).time
        when {
            it.first != null && !it.second.isNullOrEmpty() ->
                AppDatabase.getInstance(app).budgetDao().getRecordWithCategoryId(
                    it.first!!.ledgerIdsList, it.first!!.currency ?: 1, it.second!!, start, end
                )
            it.first != null ->
                AppDatabase.getInstance(app).budgetDao().getRecordUncategorized(
                    it.first!!.id, it.first!!.ledgerIdsList, it.first!!.currency ?: 1, start, end
                )
            else -> MutableLiveData(listOf())
        }
    }

    fun bookmarkRecord(id: String) {
        viewModelScope.launch {
            val bookmark = AppDatabase.getInstance(app).recordDao().getBookmarkById(id)
            if (bookmark == null) {
                AppDatabase.getInstance(app).recordDao().insertBookmark(BookmarkEntity(id))
            } else {
                // The status flips between 0 and 1: 0 becomes 1, and any nonzero value, such as 2,
                // becomes 0.
                bookmark.status = if (bookmark.status != 0) 0 else 1
                bookmark.lastUpdate = Date().time
                AppDatabase.getInstance(app).recordDao().updateBookmark(bookmark)
            }
            // The timestamp is written on both the insert path and the toggle path.
            PrefUtil.getInstance(app).putLong("DATA_UPDATE_TIMESTAMP", Date().time)
        }
    }

    fun deleteRecord(id: String) {
        viewModelScope.launch {
            val db = AppDatabase.getInstance(app)
            db.recordDao().getRecordEntityById(id)?.let {
                it.lastUpdate = Date().time
                // The row is marked with status 1 and kept, not removed.
                it.status = 1
                if (it.localImage.isNotEmpty()) {
                    File(it.localImage).delete()
                    it.localImage = ""
                }
                if (it.image.isNotEmpty())
                    deleteImage(it.id, it.image)
                // The row is saved with its image path still set. deleteImage clears that path
                // only after the remote delete succeeds, using a separate read and update.
                db.recordDao().updateRecord(it)
                PrefUtil.getInstance(app).putLong("DATA_UPDATE_TIMESTAMP", Date().time)
            }
        }
    }

    /**
     * On failure nothing changes, so the image path stays on the record and the callback is
     * skipped.
     */
    private fun deleteImage(id: String, path: String, callback: (() -> Unit)? = null) {
        Firebase.storage.getReferenceFromUrl(path).delete()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // The listener runs outside any coroutine, so this new IO scope is not tied to
                    // viewModelScope and is not cancelled when the ViewModel is cleared.
                    CoroutineScope(Dispatchers.IO).launch {
                        AppDatabase.getInstance(app).recordDao().getRecordEntityById(id)?.let {
                            it.image = ""
                            AppDatabase.getInstance(app).recordDao().updateRecord(it)
                        }
                        callback?.invoke()
                    }
                }
            }
    }

    fun setDate(date: Long) {
        // The value is converted from epoch milliseconds, and changing the date re-runs the record
        // query.
        this.date.value = ConvertUtil.toDate(date)
    }

    fun setBookId(id: String) {
        _bookId.value = id
    }

    fun setCategoryId(id: String) {
        _categoryId.value = id
    }
}
