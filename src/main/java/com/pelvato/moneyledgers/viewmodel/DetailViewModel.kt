/*
 * Backs a detail screen for one record chosen by id: the record and its bookmark state come from
 * the DAO as LiveData, and the methods toggle the bookmark, build plain-text share content and
 * soft-delete the record. Two display flags are read once from preferences at construction and
 * consulted when building the share text. Bookmark and delete writes each finish by storing
 * DATA_UPDATE_TIMESTAMP in preferences. Deletion also removes the local image file at once and
 * asks Firebase Storage to delete the remote image, clearing that field only after the remote
 * delete succeeds.
 */
package com.pelvato.moneyledgers.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.ktx.storage
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.database.AppDatabase
import com.pelvato.moneyledgers.database.entity.BookmarkEntity
import com.pelvato.moneyledgers.database.pojo.Record
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.DateUtil
import com.pelvato.moneyledgers.util.PrefUtil
import java.io.File
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class DetailViewModel(val app: Application, val id: String?) : AndroidViewModel(app) {

    /**
     * A null id is replaced by an empty string, so both queries still run with that key.
     */
    val isBookmark: LiveData<Int> =
        AppDatabase.getInstance(app).recordDao().getBookmarkWithId(id ?: "")
    val record: LiveData<Record> =
        AppDatabase.getInstance(app).recordDao().getRecordWithId(id ?: "")
    /**
     * Both flags stay true until the init coroutine reads the preferences; any stored value other
     * than 1 turns a flag off.
     */
    var showSymbol = true
    var showSubcategory = true

    init {
        viewModelScope.launch {
            // first() takes only the current value, so later preference changes do not update
            // these flags.
            PrefUtil.getInstance(app).getIntFlow("SHOW_CURRENCY").first().let {
                showSymbol = (it == 1)
            }
            PrefUtil.getInstance(app).getIntFlow("SHOW_SUBCATEGORY").first().let {
                showSubcategory = (it == 1)
            }
        }
    }

    /**
     * Flips an existing bookmark between status 0 and 1 or inserts a new one. A status of 1
     * becomes 0 and reports true, a status of 0 becomes 1 and reports false, and a new bookmark
     * reports true. With a null id nothing is written and the callback is never called.
     */
    fun bookmarkRecord(callback: (Boolean) -> Unit) {
        viewModelScope.launch {
            id?.let {
                AppDatabase.getInstance(app).recordDao().getBookmarkById(it)?.let { bookmark ->
                    bookmark.status = if (bookmark.status == 0) 1 else 0
                    bookmark.lastUpdate = Date().time
                    AppDatabase.getInstance(app).recordDao().updateBookmark(bookmark)
                    callback.invoke(bookmark.status == 0)
                } ?: run {
                    AppDatabase.getInstance(app).recordDao().insertBookmark(
                        BookmarkEntity(it)
                    )
                    callback.invoke(true)
                }
                PrefUtil.getInstance(app).putLong("DATA_UPDATE_TIMESTAMP", Date().time)
            }
        }
    }

    /**
     * Returns an empty string while record holds no value, for example before the LiveData has
     * loaded.
     */
    fun getShareContent(): String {
        return record.value?.let { data ->
                StringBuilder().apply {
                    append("${ConvertUtil.getStringLocal(app, R.string.category)}: ")
                    append(data.getCategoryName(app))
                    // The subcategory is added after a slash only when the preference allows it
                    // and the record has one.
                    if (showSubcategory && data.subcategory != null) {
                        append("/${data.getSubcategoryName(app)}")
                    }
                    append("\n")

                    append("${ConvertUtil.getStringLocal(app, R.string.amount)}: ")
                    append(
                        ConvertUtil.toAmount(
                            data.amount,
                            DataUtil.currenciesList[data.bookCurrency]!!.symbol,
                            data.type == 0
                        )
                    )
                    // A negative currency means no second currency. Otherwise the amount, stored
                    // in hundredths, is converted with rate: amount 1000 at rate 2 gives 10.00 × 2
                    // = 20, and with a fraction of 2 this prints as the symbol followed by 20.00.
                    if (data.currency >= 0) {
                        DataUtil.currenciesList[data.currency]!!.let {
                            val fraction: Int by lazy {
                                ConvertUtil.getCurrencyFraction(
                                    it!!.code
                                )
                            }
                            val amount = data.amount.toFloat() / 100f * data.rate
                            val symbol = it!!.symbol
                            // fraction sets the number of decimals, and String.format rounds using
                            // the default locale.
                            append("(${symbol}${String.format("%.${fraction}f", amount)})")
                        }
                    }
                    append("\n")
                    append("${ConvertUtil.getStringLocal(app, R.string.type)}: ")
                    append(
                        ConvertUtil.getStringLocal(
                            app,
                            if (data.type == 0) R.string.expense else R.string.income
                        )
                    )
                    append("\n")
                    append("${ConvertUtil.getStringLocal(app, R.string.ledger)}: ")
                    append(data.bookName)
                    append("\n")

                    append("${ConvertUtil.getStringLocal(app, R.string.date)}: ")
                    append(
                        DateUtil.formatDate(
                            ConvertUtil.toDate(data.date),
                            "EEEE, dd MMMM yyyy"
                        )
                    )
                    append("\n")

                    //description
                    if (data.memo.isNotEmpty()) {
                        append("${ConvertUtil.getStringLocal(app, R.string.description)}: ")
                        append(data.memo)
                        append("\n")
                    }

                    //location
                    if (data.location.isNotEmpty()) {
                        append("${ConvertUtil.getStringLocal(app, R.string.location)}: ")
                        append(data.location)
                        // The address follows the location after a dash, even if the address is
                        // empty.
                        append(" - ")
                        append(data.address)
                        append("\n")
                    }

                    //note
                    if (data.note.isNotEmpty()) {
                        append("${ConvertUtil.getStringLocal(app, R.string.note)}: ")
                        append(data.note)
                        append("\n")
                    }

                }.toString()
        } ?: ""
    }


    /**
     * Soft delete: the row stays, with status 1 and a fresh lastUpdate. It runs in a new IO scope
     * that is not tied to viewModelScope, so it keeps going after the ViewModel is cleared.
     */
    fun deleteRecord() {
        CoroutineScope(Dispatchers.IO).launch {
            val database = AppDatabase.getInstance(app)
            id?.let {
                database.recordDao().getRecordEntityById(it)?.let { data ->
                    data.lastUpdate = Date().time
                    data.status = 1
                    if (data.localImage.isNotEmpty()) {
                        File(data.localImage).delete()
                        data.localImage = ""
                    }
                    if (data.image.isNotEmpty()) {
                        // This call returns before the remote delete completes, so the update
                        // below saves the record with image still set. The success listener clears
                        // it later in a separate update.
                        deleteImage(data.id, data.image)
                    }
                    database.recordDao().updateRecord(data)
                }
                PrefUtil.getInstance(app).putLong("DATA_UPDATE_TIMESTAMP", Date().time)
            }
        }
    }

    /**
     * Deletes the storage object at the given URL. Only on success does it re-read the record,
     * clear its image field and then run the callback. On failure nothing changes and the callback
     * is not called.
     */
    private fun deleteImage(id: String, path: String, callback: (() -> Unit)? = null) {
        Firebase.storage.getReferenceFromUrl(path).delete().addOnCompleteListener {
            if (it.isSuccessful) {
                // Completion listeners run on the main thread by default, so the database work
                // moves to an IO coroutine.
                CoroutineScope(Dispatchers.IO).launch {
                    AppDatabase.getInstance(app).recordDao().getRecordEntityById(id)?.let { data ->
                        data.image = ""
                        AppDatabase.getInstance(app).recordDao().updateRecord(data)
                    }
                    callback?.invoke()
                }
            }
        }
    }
}
