/*
 * Builds the state for a budget detail screen from Room data. The constructor id loads a book
 * source, and the source leads to its budget. The budget, the selected category, an anchor date
 * and the week or month start day then feed four queries: category summary, daily spending, daily
 * stats and records, each bounded by the budget period that contains the date. Derived values such
 * as the period, symbol, date label and next-period flag fall back to defaults until data arrives.
 * Record actions run in viewModelScope and write DATA_UPDATE_TIMESTAMP to preferences after each
 * change.
 */
package com.pelvato.moneyledgers.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.ktx.storage
import com.pelvato.moneyledgers.database.AppDatabase
import com.pelvato.moneyledgers.database.entity.BookmarkEntity
import com.pelvato.moneyledgers.database.pojo.BookSource
import com.pelvato.moneyledgers.database.pojo.BudgetCategoryV2
import com.pelvato.moneyledgers.database.pojo.BudgetStatisticDate
import com.pelvato.moneyledgers.database.pojo.Record
import com.pelvato.moneyledgers.database.pojo.StatisticDate
import com.pelvato.moneyledgers.helper.DoubleTrigger
import com.pelvato.moneyledgers.helper.QuintupleTrigger
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.DateUtil
import com.pelvato.moneyledgers.util.PrefUtil
import java.io.File
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The id is the book source id; when it is null, an empty string is used for the lookup and
 * returned by getBookId.
 */
class BudgetDetailViewModel(
    val app: Application,
    val id: String?
) : AndroidViewModel(app) {

    /**
     * Selected tab, held in _type; this class only stores it and exposes it through getType.
     */
    enum class Page {
        STATISTIC,
        RECORD
    }

    private val _type = MutableLiveData(Page.STATISTIC)
    /**
     * An empty category id, the initial value, makes every query take its uncategorized branch.
     */
    private val _categoryId = MutableLiveData("")

    /**
     * These hold Int settings from the screen; only the setters below change them, and each setter
     * skips values equal to the current one.
     */
    val showCurrency: MutableLiveData<Int> = MutableLiveData()
    val dayOfMonth: MutableLiveData<Int> = MutableLiveData()
    val dayOfWeek: MutableLiveData<Int> = MutableLiveData()
    val showSubcategory: MutableLiveData<Int> = MutableLiveData()
    val amountStyle: MutableLiveData<Int> = MutableLiveData()

    /**
     * Any moment inside a budget period selects that whole period; the queries derive its start
     * and end from this date.
     */
    val date: MutableLiveData<Date> = MutableLiveData(Date())

    /**
     * The !! throws at construction if the DAO returns null instead of a LiveData.
     */
    private val _bookSource: LiveData<BookSource?> =
        AppDatabase.getInstance(app).bookDao().getBookSource(id ?: "")!!

    // A book source of type 0 is a single book, anything else a book group
    private val _budget = _bookSource.switchMap { bookSource ->
        if (bookSource != null) {
            if (bookSource.type == 0) {
                AppDatabase.getInstance(app).budgetDao().getBudgetByBookId(bookSource.id)
            } else {
                AppDatabase.getInstance(app).budgetDao().getBudgetByBookGroupId(bookSource.id)
            }
        } else {
            // With no book source, the budget emits null, so the mapped fields below fall back to
            // their defaults and every query emits null.
            MutableLiveData(null)
        }
    }

    /**
     * Only type 1 shows the book; type 0 and any other type map to false.
     */
    val showBook: LiveData<Boolean> = _bookSource.map { bookSource -> bookSource?.type == 1 }
    val creationDate: LiveData<Date> = _budget.map { budget ->
        if (budget != null) ConvertUtil.toDate(budget.creationDate) else Date()
    }
    val color: LiveData<Int> = _budget.map { budget -> budget?.color ?: 0 }
    /**
     * Budget type doubles as the period code passed to DateUtil, with 2 used when no budget is
     * loaded.
     */
    val period: LiveData<Int> = _budget.map { budget -> budget?.type ?: 2 }
    val symbol: LiveData<String> =
        DoubleTrigger(_budget, showCurrency).map { (budget, showCurrency) ->
            val symbol = DataUtil.getCurrenciesList()[budget?.currency ?: 1].symbol
            // Elvis binds tighter than ==, so a null setting counts as 1 and the symbol shows
            // until the setting is set to 0.
            if (showCurrency ?: 1 == 0) {
                ""
            } else {
                symbol
            }
        }

    /**
     * Category summary for the current period, recomputed from each value of the combined five
     * inputs.
     */
    val budgetCategory = QuintupleTrigger(_budget, _categoryId, date, dayOfWeek, dayOfMonth).switchMap { (budget, categoryId, date, dayOfWeek, dayOfMonth) ->
        if (budget == null) return@switchMap MutableLiveData<BudgetCategoryV2?>(null)
        // Period bounds in epoch millis, computed with a null dayOfWeek treated as 1 and a null
        // dayOfMonth as 0.
        val startDate = DateUtil.getBudgetStartDate(
            date ?: Date(),
            budget.type,
            ConvertUtil.toDate(budget.creationDate),
            dayOfWeek ?: 1,
            dayOfMonth ?: 0
        ).time
        val endDate = DateUtil.getBudgetEndDate(
            date ?: Date(),
            budget.type,
            ConvertUtil.toDate(budget.creationDate),
            dayOfWeek ?: 1,
            dayOfMonth ?: 0
        ).time
        if ((categoryId ?: "").isEmpty()) {
            AppDatabase.getInstance(app).budgetDao().getBudgetUncategorized(
                budget.id,
                budget.ledgerIdsList,
                budget.currency ?: 1,
                startDate,
                endDate
            )
        } else {
            // The cast widens the DAO result to the nullable element type so both branches share
            // one LiveData type.
            AppDatabase.getInstance(app).budgetDao().getBudgetCategory(
                budget.id,
                budget.ledgerIdsList,
                budget.currency ?: 1,
                categoryId ?: "",
                startDate,
                endDate
            ) as LiveData<BudgetCategoryV2?>
        }
    }

    /**
     * Per-day spending for the period; unlike the uncategorized branch, the category query is not
     * scoped by budget id.
     */
    val spendingStats = QuintupleTrigger(_budget, _categoryId, date, dayOfWeek, dayOfMonth).switchMap { (budget, categoryId, date, dayOfWeek, dayOfMonth) ->
        if (budget == null) return@switchMap MutableLiveData<List<StatisticDate>>(null)
        val startDate = DateUtil.getBudgetStartDate(
            date ?: Date(),
            budget.type,
            ConvertUtil.toDate(budget.creationDate),
            dayOfWeek ?: 1,
            dayOfMonth ?: 0
        ).time
        val endDate = DateUtil.getBudgetEndDate(
            date ?: Date(),
            budget.type,
            ConvertUtil.toDate(budget.creationDate),
            dayOfWeek ?: 1,
            dayOfMonth ?: 0
        ).time
        if ((categoryId ?: "").isEmpty()) {
            AppDatabase.getInstance(app).budgetDao().getDailySpendingUncategorized(
                budget.id,
                budget.ledgerIdsList,
                budget.currency ?: 1,
                startDate,
                endDate
            )
        } else {
            AppDatabase.getInstance(app).budgetDao().getDailySpendingWithCategoryId(
                budget.ledgerIdsList,
                budget.currency ?: 1,
                categoryId ?: "",
                startDate,
                endDate
            )
        }
    }

    /**
     * Per-day budget statistics, using the same period bounds and category branching as
     * spendingStats.
     */
    val stats = QuintupleTrigger(_budget, _categoryId, date, dayOfWeek, dayOfMonth).switchMap { (budget, categoryId, date, dayOfWeek, dayOfMonth) ->
        if (budget == null) return@switchMap MutableLiveData<List<BudgetStatisticDate>>(null)
        val startDate = DateUtil.getBudgetStartDate(
            date ?: Date(),
            budget.type,
            ConvertUtil.toDate(budget.creationDate),
            dayOfWeek ?: 1,
            dayOfMonth ?: 0
        ).time
        val endDate = DateUtil.getBudgetEndDate(
            date ?: Date(),
            budget.type,
            ConvertUtil.toDate(budget.creationDate),
            dayOfWeek ?: 1,
            dayOfMonth ?: 0
        ).time
        if ((categoryId ?: "").isEmpty()) {
            AppDatabase.getInstance(app).budgetDao().getDailyStatsUncategorized(
                budget.id,
                budget.ledgerIdsList,
                budget.currency ?: 1,
                startDate,
                endDate
            )
        } else {
            AppDatabase.getInstance(app).budgetDao().getDailyStatsWithCategoryId(
                budget.ledgerIdsList,
                budget.currency ?: 1,
                categoryId ?: "",
                startDate,
                endDate
            )
        }
    }

    /**
     * Records inside the current period, for the RECORD page.
     */
    val records = QuintupleTrigger(_budget, _categoryId, date, dayOfWeek, dayOfMonth).switchMap { (budget, categoryId, date, dayOfWeek, dayOfMonth) ->
        if (budget == null) return@switchMap MutableLiveData<List<Record>>(null)
        val startDate = DateUtil.getBudgetStartDate(
            date ?: Date(),
            budget.type,
            ConvertUtil.toDate(budget.creationDate),
            dayOfWeek ?: 1,
            dayOfMonth ?: 0
        ).time
        val endDate = DateUtil.getBudgetEndDate(
            date ?: Date(),
            budget.type,
            ConvertUtil.toDate(budget.creationDate),
            dayOfWeek ?: 1,
            dayOfMonth ?: 0
        ).time
        if ((categoryId ?: "").isEmpty()) {
            AppDatabase.getInstance(app).budgetDao().getRecordUncategorized(
                budget.id,
                budget.ledgerIdsList,
                budget.currency ?: 1,
                startDate,
                endDate
            )
        } else {
            AppDatabase.getInstance(app).budgetDao().getRecordWithCategoryId(
                budget.ledgerIdsList,
                budget.currency ?: 1,
                categoryId ?: "",
                startDate,
                endDate
            )
        }
    }

    // The next period is reachable only if it does not start in the future
    val canDateNext: LiveData<Boolean> = QuintupleTrigger(date, period, creationDate, dayOfWeek, dayOfMonth).map { (date, period, creationDate, dayOfWeek, dayOfMonth) ->
        val next = DateUtil.incrementBudgetDate(date ?: Date(), 1, period)
        // Unlike the queries, this passes 1 when dayOfMonth is null, and it uses the creation date
        // mapped from the budget.
        val startDate = DateUtil.getBudgetStartDate(
            next,
            period ?: 2,
            creationDate ?: Date(),
            dayOfWeek ?: 1,
            dayOfMonth ?: 1
        )
        // For example, with a monthly budget and today inside the current month, the next period
        // starts after now, so this is false; when the date points to an earlier month, it is
        // true.
        !startDate.after(Date())
    }

    /**
     * Label for the period containing date; it updates when date, period, creation date or either
     * start day changes.
     */
    val formattedDate: LiveData<String> = QuintupleTrigger(date, period, creationDate, dayOfWeek, dayOfMonth).map { (date, period, creationDate, dayOfWeek, dayOfMonth) ->
        DateUtil.formatBudgetDate(
            date ?: Date(),
            period ?: 2,
            creationDate ?: Date(),
            dayOfWeek ?: 1,
            dayOfMonth ?: 1
        )
    }

    fun getType(): LiveData<Page> = _type

    /**
     * Returns an empty string, the uncategorized selection, when no category is set.
     */
    fun getCategoryId(): String {
        return _categoryId.value ?: ""
    }

    fun getBookId(): String {
        return id ?: ""
    }

    /**
     * Toggles a bookmark. A missing row is inserted as a new BookmarkEntity. An existing row flips
     * status between 0 and 1, so any nonzero status becomes 0, and gets a fresh lastUpdate.
     */
    fun bookmarkRecord(id: String) {
        viewModelScope.launch {
            val dao = AppDatabase.getInstance(app).recordDao()
            val bookmark = dao.getBookmarkById(id)
            if (bookmark == null) {
                dao.insertBookmark(BookmarkEntity(id))
            } else {
                bookmark.status = if (bookmark.status == 0) 1 else 0
                bookmark.lastUpdate = Date().time
                dao.updateBookmark(bookmark)
            }
            PrefUtil.getInstance(app).putLong("DATA_UPDATE_TIMESTAMP", Date().time)
        }
    }

    /**
     * Soft-deletes a record by marking status 1 with a new lastUpdate instead of removing the row,
     * so the change can be seen through its timestamp.
     */
    fun deleteRecord(id: String) {
        viewModelScope.launch {
            val db = AppDatabase.getInstance(app)
            val dao = db.recordDao()
            val record = dao.getRecordEntityById(id)
            if (record != null) {
                record.lastUpdate = Date().time
                record.status = 1
                // The local path is cleared whatever File.delete returns.
                if (record.localImage.isNotEmpty()) {
                    File(record.localImage).delete()
                    record.localImage = ""
                }
                if (record.image.isNotEmpty()) {
                    // The remote delete completes asynchronously, so the update below runs without
                    // waiting for it and still carries the remote image path.
                    deleteImage(record.id, record.image)
                }
                // Saves the status, timestamp and cleared local path; the image field is cleared
                // separately once the remote delete succeeds.
                db.recordDao().updateRecord(record)
            }

            PrefUtil.getInstance(app).putLong("DATA_UPDATE_TIMESTAMP", Date().time)
        }
    }

    // Clears the record's image reference once the remote file is gone
    private fun deleteImage(id: String, path: String, callback: (() -> Unit)? = null) {
        // getReferenceFromUrl expects a Firebase Storage URL. If the delete fails, the listener
        // does nothing and the record keeps its image path.
        Firebase.storage
            .getReferenceFromUrl(path)
            .delete()
            .addOnCompleteListener {
                if (it.isSuccessful) {
                    // The completion listener runs on the main thread, so the reload and update
                    // move to IO; the callback also runs there, and only on success.
                    CoroutineScope(Dispatchers.IO).launch {
                        val dao = AppDatabase.getInstance(app).recordDao()
                        // Reloads the row rather than reusing the caller's copy, so other fields
                        // saved in the meantime are kept.
                        val record = dao.getRecordEntityById(id)
                        if (record != null) {
                            record.image = ""
                            dao.updateRecord(record)
                        }
                        callback?.invoke()
                    }
                }
            }
    }

    /**
     * Moves by whole periods: a step of -1 from a date in a monthly period lands in the previous
     * month's period, and the default period is 2 when none is loaded.
     */
    fun incrementDate(step: Int) {
        date.value = DateUtil.incrementBudgetDate(date.value ?: Date(), step, period.value ?: 2)
    }

    /**
     * Takes epoch millis and converts them with ConvertUtil.
     */
    fun setDate(date: Long) {
        this.date.value = ConvertUtil.toDate(date)
    }

    fun setType(page: Page) {
        _type.value = page
    }

    /**
     * A new id reruns all four queries; an empty id switches them back to uncategorized.
     */
    fun setCategoryId(categoryId: String) {
        _categoryId.value = categoryId
    }

    fun setShowCurrency(show: Int) {
        if (showCurrency.value == show) return
        showCurrency.value = show
    }

    fun setShowSubcategory(show: Int) {
        if (showSubcategory.value == show) return
        showSubcategory.value = show
    }

    fun setAmountStyle(style: Int) {
        if (amountStyle.value == style) return
        amountStyle.value = style
    }

    /**
     * The equality check avoids a new emission, which would rerun every period-bound query and the
     * date label.
     */
    fun setDayOfWeek(value: Int) {
        if (dayOfWeek.value == value) return
        dayOfWeek.value = value
    }

    fun setDayOfMonth(value: Int) {
        if (dayOfMonth.value == value) return
        dayOfMonth.value = value
    }
}
