/*
 * Searches ledger records by a text query, optionally limited to the ledgers of a selected book,
 * and stores a chosen book or book group as the current ledger. The query and the book id sit in
 * LiveData; the book id drives `bookSource`, and `result` reacts to both, rebuilding the record
 * query whenever either changes. The two preference setters run database reads on the IO
 * dispatcher and post a ledger-switch event on the main thread once the preferences are written.
 */
package com.pelvato.moneyledgers.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.database.AppDatabase
import com.pelvato.moneyledgers.database.entity.BookEntity
import com.pelvato.moneyledgers.database.entity.BookGroupEntity
import com.pelvato.moneyledgers.database.pojo.BookSource
import com.pelvato.moneyledgers.database.pojo.HomeSwitchLedgerEvent
import com.pelvato.moneyledgers.database.pojo.Record
import com.pelvato.moneyledgers.helper.DoubleTrigger
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.PrefUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class SearchViewModel(val app: Application) : AndroidViewModel(app) {
    // Search Query
    private val _query = MutableLiveData<String>("")

    fun setQuery(query: String) { _query.value = query }

    // Ledger Id
    private val _bookId = MutableLiveData<String>("ALL_LEDGER")
    /**
     * The getter returns an empty string when the LiveData value is null; the setter assigns
     * `value`, so it must be called on the main thread.
     */
    var bookId: String
        get() = _bookId.value ?: ""
        set(id) {
            _bookId.value = id
        }

    // Get Books Source
    val bookSource = _bookId.switchMap { id ->
        if (id != "ALL_LEDGER")
            // The "ALL_LEDGER" id maps to a null source instead, which makes `result` search every
            // ledger.
            AppDatabase.getInstance(app).bookDao().getBookSource(id)
        else
            MutableLiveData<BookSource?>(null)
    }

    /**
     * Each pair carries the current query first and the book source second, and the record query
     * is rebuilt whenever either changes.
     */
    val result = DoubleTrigger(_query, bookSource).switchMap { pair ->
        val query = pair.first ?: ""
        // This is null when no book source is set, and null selects the unrestricted keyword query
        // below.
        val ledgerIds: List<String>? = pair.second?.idsList

        // An empty query yields an empty list without touching the database.
        if (query.isEmpty()) return@switchMap MutableLiveData<List<Record>>(emptyList())

        val categories = DataUtil.getDefaultCategoryName(app)
        val subcategories = arrayListOf(ConvertUtil.getStringLocal(app, R.string.subcategory_breakfast), ConvertUtil.getStringLocal(app, R.string.subcategory_lunch), ConvertUtil.getStringLocal(app, R.string.subcategory_dinner))

        // Matching is a case-insensitive substring test, so a query of "un" matches a localized
        // "Lunch".
        val searchCategories = categories.filter{ it.contains(query, true) }
        val searchSubcategories = subcategories.filter{ it.contains(query, true) }

        val searchCategoryIds: ArrayList<String> = ArrayList()
        val searchSubcategoryIds: ArrayList<String> = ArrayList()

        for (cateName in searchCategories)
            // Category ids use the 1-based position, zero-padded to two digits: the first category
            // gives suffix "01" and the tenth gives "10".
            searchCategoryIds.add("b80e71bi66xn6mu4r3uxe640c0" + (categories.indexOf(cateName) + 1).let { if (it >= 10) "$it" else "0$it" })
        for (subcateName in searchSubcategories)
            // Subcategory ids use the unpadded 1-based position, so breakfast gets suffix "1".
            searchSubcategoryIds.add("b80e71bi66xn6mu4r3uxe640sc0" + (subcategories.indexOf(subcateName) + 1))

        if (ledgerIds != null) {
            // The query is wrapped in % for a substring LIKE match, and the localized transfer
            // label is passed along with the matched category ids.
            AppDatabase.getInstance(app).recordDao().getRecordByKeywordAndLedgerIds(
                ledgerIds,
                "%$query%",
                searchCategoryIds,
                searchSubcategoryIds,
                app.resources.getString(R.string.transfer),
            )
        } else {
            AppDatabase.getInstance(app).recordDao().getRecordByKeyword(
                "%$query%",
                searchCategoryIds,
                searchSubcategoryIds,
                app.resources.getString(R.string.transfer)
            )
        }
    }

    fun setBookInPref(id: String) {
        CoroutineScope(Dispatchers.IO).launch {
            // If no book has this id, nothing is written and no event is posted.
            val book: BookEntity = AppDatabase.getInstance(app).bookDao().getBookEntityById(id) ?: return@launch
            PrefUtil.getInstance(app).putString("BOOK_ID", book.id)
            PrefUtil.getInstance(app).putInt("BOOK_COLOR", book.color)
            PrefUtil.getInstance(app).putInt("BOOK_STYLE", book.style)
            PrefUtil.getInstance(app).putInt("BOOK_CURRENCY", book.currency)
            // The event is posted on the main thread only after all four preferences are written.
            withContext(Dispatchers.Main) {
                EventBus.getDefault().post(HomeSwitchLedgerEvent())
            }
        }
    }

    fun setGroupInPref(id: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val group: BookGroupEntity = AppDatabase.getInstance(app).bookDao().getBookGroupEntityById(id) ?: return@launch
            // A group's id is stored under the same keys as a book's, so the home screen reads
            // either one the same way.
            PrefUtil.getInstance(app).putString("BOOK_ID", group.id)
            PrefUtil.getInstance(app).putInt("BOOK_COLOR", group.color)
            PrefUtil.getInstance(app).putInt("BOOK_STYLE", group.style)
            PrefUtil.getInstance(app).putInt("BOOK_CURRENCY", group.currency)
            withContext(Dispatchers.Main) {
                EventBus.getDefault().post(HomeSwitchLedgerEvent())
            }
        }
    }
}
