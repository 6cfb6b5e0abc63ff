/*
 * Drives a budget screen for one book or book group and lets the user step through budget periods
 * and edit records. A book id, from the constructor or from the "BOOK_ID" preference, loads the
 * book source; its type picks which budget is queried. Every derived stream then works out the
 * period bounds from date, dayOfWeek and dayOfMonth and runs its own DAO query, so changing any of
 * these four values makes all of them reload. The bookmark and delete methods write to Room and
 * then stamp "DATA_UPDATE_TIMESTAMP", while setBookInPref and setGroupInPref save a selection and
 * post a switch event.
 */
package com.pelvato.moneyledgers.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.ktx.storage
import com.pelvato.moneyledgers.database.AppDatabase
import com.pelvato.moneyledgers.database.entity.BookmarkEntity
import com.pelvato.moneyledgers.database.entity.RecordEntity
import com.pelvato.moneyledgers.database.pojo.BookSource
import com.pelvato.moneyledgers.database.pojo.BudgetCategoryV2
import com.pelvato.moneyledgers.database.pojo.BudgetExpenseStructure
import com.pelvato.moneyledgers.database.pojo.BudgetV2
import com.pelvato.moneyledgers.database.pojo.HomeSwitchLedgerEvent
import com.pelvato.moneyledgers.database.pojo.Record
import com.pelvato.moneyledgers.database.pojo.StatisticDate
import com.pelvato.moneyledgers.helper.DoubleTrigger
import com.pelvato.moneyledgers.helper.QuadrupleTrigger
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.DateUtil
import com.pelvato.moneyledgers.util.PrefUtil
import java.io.File
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import org.greenrobot.eventbus.EventBus

class BudgetViewModel(val app: Application, id: String?) : AndroidViewModel(app) {

    enum class Page {
        STATISTIC,
        RECORD
    }

    /**
     * Stays without a value until the init coroutine or setBookId fills it, so bookSource and
     * every stream built on it stay idle until then.
     */
    private val _bookId: MutableLiveData<String> = MutableLiveData()
    private val _type: MutableLiveData<Page> = MutableLiveData(Page.STATISTIC)
    val showCurrency: MutableLiveData<Int> = MutableLiveData()
    val dayOfMonth: MutableLiveData<Int> = MutableLiveData()
    val dayOfWeek: MutableLiveData<Int> = MutableLiveData()
    val showSubcategory: MutableLiveData<Int> = MutableLiveData()
    val amountStyle: MutableLiveData<Int> = MutableLiveData()
    /**
     * Any instant inside a period selects that whole period, because each stream computes the
     * period start and end from this date.
     */
    val date: MutableLiveData<Date> = MutableLiveData(Date())

    init {
        // Without an explicit id, the book stored in preferences is used
        viewModelScope.launch {
            // viewModelScope runs on the main thread, so setting value here is allowed; first()
            // suspends until the preference flow emits once.
            _bookId.value =
                id ?: with(PrefUtil.getInstance(app)) {
                    getStringFlow("BOOK_ID")
                }.first()
        }
    }

    fun getType(): LiveData<Page> {
        return _type
    }

    /**
     * Each new id swaps in the DAO's LiveData for that book; the non-null assertion treats a
     * missing LiveData as an error rather than an empty book.
     */
    val bookSource: LiveData<BookSource?> = _bookId.switchMap {
        AppDatabase.getInstance(app)
            .bookDao()
            .getBookSource(it)!!
    }

    fun getColor(): Int {
        return bookSource.value?.color ?: 0
    }

    /**
     * Source type 0 loads a single book's budget and any other type loads a book group's budget,
     * both keyed by the source id. A null source gives a null budget, which makes every period
     * stream below emit null.
     */
    val budget = bookSource.switchMap {
        if (it != null) {
            if (it.type == 0) {
                AppDatabase.getInstance(app).budgetDao()
                    .getBudgetByBookId(it.id)
            } else {
                AppDatabase.getInstance(app).budgetDao()
                    .getBudgetByBookGroupId(it.id)
            }
        } else {
            MutableLiveData(null)
        }
    }

    /**
     * Returns null for a null budget and 0 when the DAO sum is null. When the category budgets add
     * up to the whole amount, only spending in budgeted categories is counted; otherwise all
     * spending in the ledgers is counted. A null currency uses 1.
     */
    private suspend fun getSpent(budget: BudgetV2?, date: Date, dayOfWeek: Int, dayOfMonth: Int): Long? {
        return budget?.let {
            val startTime = DateUtil.getBudgetStartDate(
                date,
                it.type,
                ConvertUtil.toDate(it.creationDate),
                dayOfWeek,
                dayOfMonth,
            ).time
            val endTime = DateUtil.getBudgetEndDate(
                date,
                it.type,
                ConvertUtil.toDate(it.creationDate),
                dayOfWeek,
                dayOfMonth,
            ).time
            if (it.budgetCategoryAmount == it.amount) {
                AppDatabase.getInstance(app).budgetDao().getBudgetSpentByCategoryIds(
                    it.id,
                    it.ledgerIdsList,
                    it.currency ?: 1,
                    startTime,
                    endTime,
                ) ?: 0L
            } else {
                AppDatabase.getInstance(app).budgetDao().getBudgetSpent(
                    it.id,
                    it.ledgerIdsList,
                    it.currency ?: 1,
                    startTime,
                    endTime,
                ) ?: 0L
            }
        }
    }

    /**
     * Unlike the other streams, this one has no fallbacks: until date, dayOfWeek and dayOfMonth
     * all have values, the liveData block emits nothing and spent keeps no value.
     */
    val spent = QuadrupleTrigger(budget, date, dayOfWeek, dayOfMonth).switchMap { (budget, date,
                                                                                      dayOfWeek,
                                                                                      dayOfMonth) ->
        liveData {
            if (date != null && dayOfWeek != null && dayOfMonth != null) emit(
                getSpent(
                    budget,
                    date,
                    dayOfWeek,
                    dayOfMonth,
                )
            )
        }
    }

    /**
     * Returns an empty list, not null, when no amount is assigned to categories, and null when
     * there is no budget.
     */
    val budgetCategory: LiveData<List<BudgetCategoryV2>> =
        QuadrupleTrigger(budget, date, dayOfWeek, dayOfMonth).switchMap { (budget, date, dayOfWeek,
                                                                               dayOfMonth) ->
            budget?.let { it ->
                if (it.budgetCategoryAmount == 0L) return@switchMap MutableLiveData(emptyList())

                // When the period settings are not loaded yet, today, 1 and 0 stand in for date,
                // dayOfWeek and dayOfMonth.
                val startTime = DateUtil.getBudgetStartDate(
                    date ?: Date(),
                    it.type,
                    ConvertUtil.toDate(it.creationDate),
                    dayOfWeek ?: 1,
                    dayOfMonth ?: 0,
                ).time

                val endTime = DateUtil.getBudgetEndDate(
                    date ?: Date(),
                    it.type,
                    ConvertUtil.toDate(it.creationDate),
                    dayOfWeek ?: 1,
                    dayOfMonth ?: 0,
                ).time

                // For example, amount 1000 with 600 assigned to categories takes the branch that
                // adds an uncategorized row; 1000 with 1000 assigned, or any case where assigned
                // is not below amount, lists only the categories.
                if (it.amount > it.budgetCategoryAmount) {
                    AppDatabase.getInstance(app).budgetDao().getBudgetCategoryAndUncategorized(
                        it.id,
                        it.ledgerIdsList,
                        it.currency ?: 1,
                        startTime,
                        endTime,
                    )
                } else {
                    AppDatabase.getInstance(app).budgetDao().getBudgetCategory(
                        it.id,
                        it.ledgerIdsList,
                        it.currency ?: 1,
                        startTime,
                        endTime,
                    )
                }
            } ?: MutableLiveData<List<BudgetCategoryV2>>(null)
        }

    /**
     * Emits null without a budget. Otherwise it lists spending per day for the period.
     */
    val spendingTrend = QuadrupleTrigger(budget, date, dayOfWeek, dayOfMonth)
        .switchMap { (budget, date, dayOfWeek, dayOfMonth) ->
            budget?.let { it ->
                val startTime = DateUtil.getBudgetStartDate(
                    date ?: Date(),
                    it.type,
                    ConvertUtil.toDate(it.creationDate),
                    dayOfWeek ?: 1,
                    dayOfMonth ?: 0,
                ).time

                val endTime = DateUtil.getBudgetEndDate(
                    date ?: Date(),
                    it.type,
                    ConvertUtil.toDate(it.creationDate),
                    dayOfWeek ?: 1,
                    dayOfMonth ?: 0,
                ).time

                // All ledger spending is used when part of the amount is not assigned to
                // categories; otherwise only spending in the budget's categories is used.
                if (it.amount > it.budgetCategoryAmount) {
                    AppDatabase.getInstance(app).budgetDao().getDailySpending(
                        it.id,
                        it.ledgerIdsList,
                        it.currency ?: 1,
                        startTime,
                        endTime,
                    )
                } else {
                    AppDatabase.getInstance(app).budgetDao().getDailySpendingWithCategoryIds(
                        it.id,
                        it.ledgerIdsList,
                        it.currency ?: 1,
                        startTime,
                        endTime,
                    )
                }
            } ?: MutableLiveData<List<StatisticDate>>(null)
        }

    /**
     * Emits null without a budget and picks one of three queries from how much of the amount is
     * assigned to categories.
     */
    val expenseStructure = QuadrupleTrigger(budget, date, dayOfWeek, dayOfMonth)
        .switchMap { (budget, date, dayOfWeek, dayOfMonth) ->
            budget?.let { it ->
                val startTime = DateUtil.getBudgetStartDate(
                    date ?: Date(),
                    it.type,
                    ConvertUtil.toDate(it.creationDate),
                    dayOfWeek ?: 1,
                    dayOfMonth ?: 0,
                ).time

                val endTime = DateUtil.getBudgetEndDate(
                    date ?: Date(),
                    it.type,
                    ConvertUtil.toDate(it.creationDate),
                    dayOfWeek ?: 1,
                    dayOfMonth ?: 0,
                ).time

                // For example, 0 assigned uses the plain structure, 600 of 1000 uses categories
                // plus uncategorized, and 1000 of 1000 uses categories alone.
                if (it.budgetCategoryAmount == 0L) {
                    AppDatabase.getInstance(app).budgetDao().getExpenseStructure(
                        it.id,
                        it.ledgerIdsList,
                        it.currency ?: 1,
                        startTime,
                        endTime,
                    )
                } else if (it.amount > it.budgetCategoryAmount) {
                    AppDatabase
                        .getInstance(app)
                        .budgetDao()
                        .getBudgetCategoryAndUncategorizedExpenseStructure(
                            it.id,
                            it.ledgerIdsList,
                            it.currency ?: 1,
                            startTime,
                            endTime,
                        )
                } else {
                    AppDatabase
                        .getInstance(app)
                        .budgetDao()
                        .getBudgetCategoryExpenseStructure(
                            it.id,
                            it.ledgerIdsList,
                            it.currency ?: 1,
                            startTime,
                            endTime,
                        )
                }
            } ?: MutableLiveData<List<BudgetExpenseStructure>>(null)
        }

    /**
     * The fallbacks are applied up front here, with the same values the other period streams use.
     */
    val records = QuadrupleTrigger(budget, date, dayOfWeek, dayOfMonth).switchMap {
        val budget = it.first
        val date = it.second ?: Date()
        val dayOfWeek = it.third ?: 1
        val dayOfMonth = it.fourth ?: 0

        budget?.let { it2 ->
            val startTime = DateUtil.getBudgetStartDate(
                date,
                it2.type,
                ConvertUtil.toDate(it2.creationDate),
                dayOfWeek,
                dayOfMonth,
            ).time

            val endTime = DateUtil.getBudgetEndDate(
                date,
                it2.type,
                ConvertUtil.toDate(it2.creationDate),
                dayOfWeek,
                dayOfMonth,
            ).time

            // Only when the category budgets equal the whole amount are records limited to budget
            // categories; any other split lists every record in the ledgers and period.
            if (it2.amount == it2.budgetCategoryAmount) {
                AppDatabase.getInstance(app).budgetDao().getRecordWithBudgetCategory(
                    it2.id,
                    it2.ledgerIdsList,
                    it2.currency ?: 1,
                    startTime,
                    endTime,
                )
            } else {
                AppDatabase.getInstance(app).budgetDao().getRecord(
                    it2.id,
                    it2.ledgerIdsList,
                    it2.currency ?: 1,
                    startTime,
                    endTime,
                )
            }
        } ?: MutableLiveData<List<Record>>(null)
    }

    /**
     * Gives an empty string while the id is still loading.
     */
    val bookId: String get() {
        return _bookId.value ?: ""
    }

    /**
     * Resetting date after the id makes the new budget open on the period containing now, not on
     * whatever period the last book was showing.
     */
    fun setBookId(bookId: String) {
        _bookId.value = bookId
        date.value = Date()
    }

    fun setType(page: Page) {
        _type.value = page
    }

    /**
     * Moves one period forward and allows it only if that period has started by now. While the
     * current period is shown, the next one starts in the future, so the result is false. With no
     * budget it is false.
     */
    val canDateNext = QuadrupleTrigger(date, budget, dayOfWeek, dayOfMonth)
        .map { (date, budget, dayOfWeek, dayOfMonth) ->

            budget?.let {
                val nextDate = DateUtil.incrementBudgetDate(date ?: Date(), 1, it.type)

                !DateUtil.getBudgetStartDate(
                    nextDate,
                    it.type,
                    ConvertUtil.toDate(it.creationDate),
                    dayOfWeek ?: 1,
                    dayOfMonth ?: 1,
                ).after(Date())
            } ?: false
        }

    /**
     * A negative step moves back. Budget type 0 is used while the budget is not loaded.
     */
    fun incrementDate(step: Int) {
        date.value =
            DateUtil.incrementBudgetDate(date.value ?: Date(), step, budget.value?.type ?: 0)
    }

    /**
     * The first call for a record inserts a new bookmark entity; later calls flip its status and
     * refresh lastUpdate. The timestamp preference is written in both cases so other screens can
     * tell the data changed.
     */
    fun bookmarkRecord(id: String) {
        viewModelScope.launch {
            var bookmark =
                AppDatabase.getInstance(app)
                    .recordDao()
                    .getBookmarkById(id)

            if (bookmark == null) {
                bookmark = BookmarkEntity(id)
                AppDatabase.getInstance(app)
                    .recordDao()
                    .insertBookmark(bookmark)
            } else {
                // Any non-zero status becomes 0, and 0 becomes 1.
                bookmark.status = if (bookmark.status != 0) 0 else 1
                bookmark.lastUpdate = Date().time

                AppDatabase.getInstance(app)
                    .recordDao()
                    .updateBookmark(bookmark)
            }

            PrefUtil.getInstance(app)
                .putLong("DATA_UPDATE_TIMESTAMP", Date().time)
        }
    }

    /**
     * Marks the record with status 1 and a new lastUpdate instead of removing the row. The
     * timestamp is written even when no record is found.
     */
    fun deleteRecord(id: String) {
        viewModelScope.launch {
            val recordDao = AppDatabase.getInstance(app).recordDao()
            var record: RecordEntity? = recordDao.getRecordEntityById(id)

            record?.let {
                it.lastUpdate = Date().time
                it.status = 1

                // The local file is deleted and its path cleared before the record is saved, so
                // the saved row no longer points at it.
                if (it.localImage?.length!! > 0) {
                    File(it.localImage!!).delete()
                    it.localImage = ""
                }

                // The remote delete runs asynchronously, so the update below still saves the image
                // path; deleteImage clears it later, and only if the storage delete succeeds.
                if (it.image?.length!! > 0) deleteImage(it.id, it.image!!)

                recordDao.updateRecord(it)
            }

            PrefUtil.getInstance(app)
                .putLong("DATA_UPDATE_TIMESTAMP", Date().time)
        }
    }

    /**
     * Treats path as a Firebase Storage URL. On success it reloads the record by id, blanks image,
     * saves it and then runs the callback on the IO thread. On failure the record keeps its image
     * reference and the callback is not run.
     */
    private fun deleteImage(id: String, path: String, callback: (() -> Unit)? = null) {
        Firebase.storage.getReferenceFromUrl(path).delete()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // A new scope is used rather than viewModelScope, so this cleanup is not
                    // cancelled when the ViewModel is cleared.
                    CoroutineScope(Dispatchers.IO).launch {
                        AppDatabase.getInstance(app)
                            .recordDao()
                            .getRecordEntityById(id)
                            ?.let {
                                it.image = ""

                                AppDatabase.getInstance(app)
                                    .recordDao()
                                    .updateRecord(it)
                            }

                        callback?.let { it() }
                    }
                }
            }
    }

    fun getDateValue(): Date {
        return date.value ?: Date()
    }

    /**
     * Gives an empty string when there is no budget; missing period settings fall back to today, 1
     * and 1.
     */
    val formattedDate = QuadrupleTrigger(date, budget, dayOfWeek, dayOfMonth).map {
        val date = it.first
        val budget = it.second
        val dayOfWeek = it.third
        val dayOfMonth = it.fourth

        budget?.let {
            DateUtil.formatBudgetDate(
                date ?: Date(),
                it.type,
                ConvertUtil.toDate(it.creationDate),
                dayOfWeek ?: 1,
                dayOfMonth ?: 1,
            )
        } ?: ""
    }

    /**
     * Gives null until both the budget and showCurrency have values.
     */
    val symbol = DoubleTrigger(budget, showCurrency).map {
        if (it.first != null && it.second != null) {
            val all = DataUtil.getCurrenciesList()
            // currency is an index into the currency list; a null currency uses index 1.
            val symbol = all[it.first?.currency ?: 1].symbol
            // showCurrency 0 hides the symbol by giving an empty string, while any other value
            // shows it.
            if ((it.second ?: 0) == 0) "" else symbol
        } else {
            null
        }
    }

    /**
     * Setting a LiveData notifies observers even when the value is equal. This guard, like the
     * other setters below, keeps the streams that depend on it from being notified again.
     */
    fun setShowCurrency(showCurrency: Int) {
        if (this.showCurrency.value == showCurrency) return
        this.showCurrency.value = showCurrency
    }

    fun setShowSubcategory(showSubcategory: Int) {
        if (this.showSubcategory.value == showSubcategory) return
        this.showSubcategory.value = showSubcategory
    }

    fun setAmountStyle(amountStyle: Int) {
        if (this.amountStyle.value == amountStyle) return
        this.amountStyle.value = amountStyle
    }

    /**
     * True only for a source of type 1, the type that budget loads by group id.
     */
    val showBook = bookSource.map {
        it != null && it.type == 1
    }

    /**
     * A changed value moves the period bounds, so every period stream reloads.
     */
    fun setDayOfWeek(dayOfWeek: Int) {
        if (this.dayOfWeek.value == dayOfWeek) return
        this.dayOfWeek.value = dayOfWeek
    }

    fun setDayOfMonth(dayOfMonth: Int) {
        if (this.dayOfMonth.value == dayOfMonth) return
        this.dayOfMonth.value = dayOfMonth
    }

    /**
     * Does nothing if the id has no book. Otherwise it stores the id, color, style and currency,
     * then posts the event on the main thread so subscribers can reload the ledger.
     */
    fun setBookInPref(id: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val book = AppDatabase.getInstance(app).bookDao().getBookEntityById(id)
            if (book != null) {
                PrefUtil.getInstance(app).putString("BOOK_ID", book.id)
                PrefUtil.getInstance(app).putInt("BOOK_COLOR", book.color)
                PrefUtil.getInstance(app).putInt("BOOK_STYLE", book.style)
                PrefUtil.getInstance(app).putInt("BOOK_CURRENCY", book.currency)

                withContext(Dispatchers.Main) {
                    EventBus.getDefault().post(HomeSwitchLedgerEvent())
                }
            }
        }
    }

    /**
     * Writes the same keys as setBookInPref, so a group id also ends up in "BOOK_ID"; the book
     * source's type is what tells the two apart later.
     */
    fun setGroupInPref(id: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val group = AppDatabase.getInstance(app).bookDao().getBookGroupEntityById(id)
            if (group != null) {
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
}
