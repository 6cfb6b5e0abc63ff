/*
 * Backs the form that creates or edits a recurring ledger entry, keeping each field in its own
 * MutableLiveData and exposing derived LiveData that pairs values with the selected book's color
 * and, when enabled, its currency symbol. On start it either picks a default book from preferences
 * (no id) or loads the existing record into recurring (id given). Every setter that changes start
 * date, repeat type, step or weekdays calls setMinEndDate so the end date never falls before the
 * earliest valid one. The UI calls verify first, then saveRecurring, which encodes the repeat and
 * until extras, inserts or updates the record on the IO dispatcher, stores a data-update
 * timestamp, may switch the current book in preferences, and posts EventBus events.
 */
package com.pelvato.moneyledgers.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.pelvato.moneyledgers.database.AppDatabase
import com.pelvato.moneyledgers.database.entity.RecurringEntity
import com.pelvato.moneyledgers.database.pojo.HomeSwitchLedgerEvent
import com.pelvato.moneyledgers.database.pojo.RecurringSwitchLedgerEvent
import com.pelvato.moneyledgers.database.pojo.Recurring
import com.pelvato.moneyledgers.database.pojo.SwitchLedgerEvent
import com.pelvato.moneyledgers.database.pojo.SwitchRecurringTypeEvent
import com.pelvato.moneyledgers.helper.DoubleTrigger
import com.pelvato.moneyledgers.helper.Quadruple
import com.pelvato.moneyledgers.helper.QuadrupleTrigger
import com.pelvato.moneyledgers.helper.TripleTrigger
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.DateUtil
import com.pelvato.moneyledgers.util.PrefUtil
import com.pelvato.moneyledgers.util.RecurringUtil
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * A null id means a new recurring entry; a non-null id selects the stored record to edit and makes
 * saveRecurring update instead of insert.
 */
class AddRecurringViewModel(val app: Application, val id: String? = null) : AndroidViewModel(app) {

    /**
     * Filled only in init when editing; none of the form fields below are populated from it here.
     */
    private val _recurring = MutableLiveData<Recurring>()
    
    private val _amount = MutableLiveData(0L)
    private val _fee = MutableLiveData(0L)
    private val _categoryId = MutableLiveData("")
    private val _subcategoryId = MutableLiveData("")
    private val _bookId = MutableLiveData("")
    private val _toBookId = MutableLiveData("")
    /**
     * Type 2 is handled as a transfer by verify: it needs toBookId and skips the category check.
     */
    private val _type = MutableLiveData(0)

    private val _repeatType = MutableLiveData(DataUtil.RecurringType.NONE)
    private val _repeatStep = MutableLiveData(1)
    private val _repeatMonthOption = MutableLiveData(0)
    /**
     * Weekday numbers run 0 to 6, matching the Calendar.DAY_OF_WEEK minus one default set in init.
     */
    private val _repeatWeekdays = MutableLiveData<MutableSet<Int>>()
    private val _startDate = MutableLiveData(Date())
    /**
     * Until codes as read by saveRecurring: 1 means until the end date, 2 means a number of
     * occurrences, anything else stores no until extra.
     */
    private val _untilType = MutableLiveData(0)
    /**
     * Defaults to 5, while getUntilNumber falls back to 1 only if the value were null.
     */
    private val _untilNumber = MutableLiveData(5)
    private val _endDate = MutableLiveData(Date())
    private val _notification = MutableLiveData(0)

    /**
     * Preference value handed to RecurringUtil when computing occurrences and the minimum end
     * date.
     */
    val dayOfWeek = PrefUtil.getInstance(app).getIntFlow("DAY_OF_WEEK").asLiveData()
    val showCurrency = PrefUtil.getInstance(app).getIntFlow("SHOW_CURRENCY").asLiveData()
    val showSubcategory = PrefUtil.getInstance(app).getIntFlow("SHOW_SUBCATEGORY").asLiveData()

    /**
     * Each change of the id swaps the source to a new DAO query, so the category follows whatever
     * id was last set.
     */
    private val _category = _categoryId.switchMap {
        AppDatabase.getInstance(app).categoryDao().getCategoryEntityWithId(it)
    }

    private val _subcategory = _subcategoryId.switchMap {
        AppDatabase.getInstance(app).categoryDao().getSubcategoryEntityWithId(it)
    }

    /**
     * Public so the UI and getColor/getCurrency can read the selected book's color and currency.
     */
    val book = _bookId.switchMap { id ->
        AppDatabase.getInstance(app).bookDao().getBookById(id)
    }

    val toBook = _toBookId.switchMap { id ->
        AppDatabase.getInstance(app).bookDao().getBookById(id)
    }

    /**
     * Every field of the trigger's value may be null, so a missing book yields color 0, and the
     * subcategory flag is true only when the preference equals exactly 1.
     */
    val category = QuadrupleTrigger(_category, _subcategory, book, showSubcategory).map {
        Quadruple(
            it.first,
            it.second,
            if (it.third != null) it.third!!.color else 0,
            it.fourth == 1
        )
    }
    
    /**
     * The currency symbol is shown only when SHOW_CURRENCY is 1; the list is indexed by the book's
     * currency, or index 0 while the book has not loaded, and the symbol is empty otherwise.
     */
    val amount = TripleTrigger(_amount, book, showCurrency).map {
        val l: Long = if (it.first != null) it.first!!
        else 0L
        val s: String = if (it.third != null && it.third == 1) {
            DataUtil.getCurrenciesList()[if (it.second != null) it.second!!.currency!!
                else 0].symbol!!
        } else ""
        Pair(l, s)
    }
    
    /**
     * Same amount and symbol rule as amount, plus the book color as a third value, 0 when no book
     * is loaded.
     */
    val fee = TripleTrigger(_fee, book, showCurrency).map {
        val l: Long = if (it.first != null) it.first!!
        else 0L
        val s: String = if (it.third != null && it.third == 1) {
            DataUtil.getCurrenciesList()[if (it.second != null) it.second!!.currency!!
                else 0].symbol!!
        } else ""
        Triple(l, s, it.second?.color ?: 0)
    }

    /**
     * A null weekday set is replaced by an empty one so observers always receive a set.
     */
    val repeatWeekdays = DoubleTrigger(_repeatWeekdays, book).map {
        val l: Set<Int> = if (it.first != null) it.first!!
        else mutableSetOf()
        Pair(l, if (it.second != null) it.second!!.color else 0)
    }

    init {
        viewModelScope.launch {
            // New entry: the book comes from the BOOK_ID preference; a type 0 source is used
            // directly, a group source prefers LAST_INPUT_BOOK_ID when the group still contains it
            // and otherwise takes its first member; an empty group or a missing source leaves
            // bookId empty.
            if (id == null) {
                withContext(Dispatchers.IO) {
                    val bookId = PrefUtil.getInstance(app).getStringFlow("BOOK_ID").first()
                    val source = AppDatabase.getInstance(app).bookDao().fetchBookSource(bookId)

                    source?.let {
                        // The bookId setter writes LiveData.value, which must happen on the main
                        // thread, hence the switch back from IO.
                        withContext(Dispatchers.Main) {
                            if (it.type == 0)
                                this@AddRecurringViewModel.bookId = it.id
                            else {
                                val lastId = PrefUtil.getInstance(app).getStringFlow("LAST_INPUT_BOOK_ID").first()
                                val ids = it.idsList

                                if (ids.isNotEmpty()) {
                                    if (lastId.isNotEmpty()) {
                                        if (ids.contains(lastId))
                                            this@AddRecurringViewModel.bookId = lastId
                                        else this@AddRecurringViewModel.bookId = ids[0]
                                    } else this@AddRecurringViewModel.bookId = ids[0]
                                }
                            }
                        }
                    }
                }
            } else {
                _recurring.value = AppDatabase.getInstance(app).recurringDao().getRecurringById(id)
            }
        }

        // Preselects today's weekday, e.g. Wednesday gives Calendar value 4, stored as 3.
        _repeatWeekdays.value = mutableSetOf(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1)
    }

    /**
     * Codes handed to the error callback of verify.
     */
    companion object {
        const val ERROR_UNKNOWN = 0
        const val ERROR_AMOUNT = 1
        const val ERROR_CATEGORY = 2
        const val ERROR_WEEKDAYS = 3
        const val ERROR_TRANSFER_BOOK = 4
    }

    val recurring: LiveData<Recurring>
        get() = _recurring

    fun setAmount(amount: Long) {
        _amount.value = amount
    }

    fun getAmount(): Long {
        return _amount.value ?: 0L
    }

    fun setFee(fee: Long) {
        _fee.value = fee
    }

    fun getFee(): Long {
        return _fee.value ?: 0L
    }

    var categoryId: String
        get() = _categoryId.value ?: ""
        set(value) {
            _categoryId.value = value
        }

    var subcategoryId: String
        get() = _subcategoryId.value ?: ""
        set(value) {
            _subcategoryId.value = value
        }

    /**
     * Picking a book equal to the transfer target clears toBookId, so source and target can never
     * be the same book.
     */
    var bookId: String
        get() = _bookId.value ?: ""
        set(value) {
            _bookId.value = value

            if (toBookId == value)
                toBookId = ""
        }

    var toBookId: String
        get() = _toBookId.value ?: ""
        set(value) {
            _toBookId.value = value
        }

    val type: LiveData<Int>
        get() = _type

    fun setType(type: Int) {
        _type.value = type
    }

    fun getType(): Int {
        return _type.value ?: 0
    }

    fun setRepeatMonthOption(option: Int) {
        _repeatMonthOption.value = option
    }

    /**
     * Stored as repeatExtra for monthly repeats in both minEndDate and saveRecurring.
     */
    private val repeatMonthOption: Int
        get() = _repeatMonthOption.value ?: 0

    val repeatType: LiveData<DataUtil.RecurringType>
        get() = _repeatType

    val repeatStep: LiveData<Int>
        get() = _repeatStep

    private val repeatStepValue: Int
        get() = _repeatStep.value ?: 1

    fun getColor(): Int {
        return book.value?.color ?: 0
    }

    fun getCurrency(): Int {
        return book.value?.currency ?: 0
    }

    val startDate: LiveData<Date>
        get() = _startDate

    fun getStartDate(): Date {
        return _startDate.value ?: Date()
    }

    /**
     * Moving the start date can push the earliest allowed end date later, so the end date is
     * rechecked.
     */
    fun setStartDate(date: Date) {
        _startDate.value = date
        setMinEndDate()
    }

    val endDate: LiveData<Date>
        get() = _endDate

    fun getEndDate(): Date {
        return _endDate.value ?: Date()
    }

    fun setEndDate(date: Date) {
        _endDate.value = date
        setMinEndDate()
    }

    var recurringType: DataUtil.RecurringType
        get() = _repeatType.value ?: DataUtil.RecurringType.NONE
        set(value) {
            _repeatType.value = value
            setMinEndDate()
        }

    /**
     * Computed on each read from the current form state; repeat types other than weekly and
     * monthly pass 1 as the extra here, while saveRecurring stores 0 for them.
     */
    val minEndDate: Date
        get() {
            val repeatExtra = if (recurringType == DataUtil.RecurringType.WEEKLY)
                ConvertUtil.encodedWeekdays(weekdays)
            else if (recurringType == DataUtil.RecurringType.MONTHLY)
                repeatMonthOption
            else 1

            return RecurringUtil.getMinEndDate(
                getStartDate(),
                recurringType,
                repeatExtra,
                repeatStepValue,
                dayOfWeek.value ?: 1
            )
        }

    /**
     * Only moves the end date forward, when the minimum is later and on a different day. The
     * setEndDate call re-enters this method, but the end date then equals the minimum, so after()
     * is false and the recursion stops.
     */
    fun setMinEndDate() {
        val minEndDate = minEndDate

        if (minEndDate.after(getEndDate())
            && !DateUtil.compareSameDate(
                minEndDate.time,
                getEndDate().time)
        )
            setEndDate(minEndDate)
    }

    val untilType: LiveData<Int>
        get() = _untilType

    fun getUntilType(): Int {
        return _untilType.value ?: 0
    }

    fun setUntilType(until: Int) {
        _untilType.value = until
    }

    val untilNumber: LiveData<Int>
        get() = _untilNumber

    fun getUntilNumber(): Int {
        return _untilNumber.value ?: 1
    }

    fun setUntilNumber(until: Int) {
        _untilNumber.value = until
    }

    /**
     * Replaces the whole set; later toggles mutate this same instance.
     */
    fun setWeekdays(set: MutableSet<Int>) {
        _repeatWeekdays.value = set
        setMinEndDate()
    }

    private val weekdays: Set<Int>
        get() {
            return _repeatWeekdays.value ?: mutableSetOf()
        }
    
    /**
     * Toggles membership in place and reassigns the same set, since assigning value is what
     * notifies observers. Removing the last weekday is allowed; verify reports ERROR_WEEKDAYS in
     * that case.
     */
    fun selectOrDeselectWeekday(weekday: Int) {
        val newSelectedList = _repeatWeekdays.value ?: mutableSetOf()
        if (newSelectedList.contains(weekday)) newSelectedList.remove(weekday)
        else newSelectedList.add(weekday)

        _repeatWeekdays.value = newSelectedList
        setMinEndDate()
    }

    /**
     * Clamped to 1..100, e.g. a step of 100 plus 1 stays 100 and 1 minus 1 stays 1; setRepeatStep
     * below applies no clamp.
     */
    fun incrementStep(value: Int) {
        val newStep = (_repeatStep.value ?: 1) + value
        _repeatStep.value = newStep.coerceIn(1, 100)
        setMinEndDate()
    }

    fun setRepeatStep(step: Int) {
        _repeatStep.value = step
        setMinEndDate()
    }

    val notification: LiveData<Int>
        get() = _notification

    fun getNotification(): Int {
        return _notification.value ?: 0
    }

    fun setNotification(notification: Int) {
        _notification.value = notification
    }

    /**
     * Checks run in order and only the first failure is reported, e.g. a zero amount gives
     * ERROR_AMOUNT even when the category is also empty.
     */
    fun verify(error: (Int) -> Unit, success: () -> Unit) {
        when {
            getAmount() <= 0 -> error(ERROR_AMOUNT)
            getType() == 2 && toBookId.isEmpty() -> error(ERROR_TRANSFER_BOOK)
            getType() != 2 && categoryId.isEmpty() -> error(ERROR_CATEGORY)
            bookId.isEmpty() -> error(ERROR_UNKNOWN)
            recurringType == DataUtil.RecurringType.WEEKLY && weekdays.isEmpty() -> error(ERROR_WEEKDAYS)
            else -> success()
        }
    }

    /**
     * The extras depend on the current repeat and until types, e.g. untilType 2 with untilNumber 5
     * stores 5, while untilType 1 stores the end date in milliseconds.
     */
    fun saveRecurring(description: String) {
        val repeatExtra = when (recurringType) {
            DataUtil.RecurringType.WEEKLY -> ConvertUtil.encodedWeekdays(weekdays)
            DataUtil.RecurringType.MONTHLY -> repeatMonthOption
            else -> 0
        }

        val untilExtra = when (getUntilType()) {
            1 -> getEndDate().time
            2 -> getUntilNumber().toLong()
            else -> 0L
        }

        if (id == null) {
            addRecurring(description, repeatExtra, untilExtra)
        } else {
            editRecurring(id, description, repeatExtra, untilExtra)
        }
    }

    /**
     * Runs in a standalone IO scope rather than viewModelScope, so the save is not cancelled when
     * the ViewModel is cleared; form values are read when the coroutine runs.
     */
    private fun addRecurring(description: String, repeatExtra: Int, untilExtra: Long) {
        CoroutineScope(Dispatchers.IO).launch {
            val recurringEntity = RecurringEntity(
                amount = getAmount(),
                fee = getFee(),
                bookId = bookId,
                toBookId = toBookId,
                categoryId = categoryId,
                subcategoryId = subcategoryId,
                repeat = recurringType.value,
                repeatStep = repeatStepValue,
                repeatExtra = repeatExtra,
                date = getStartDate().time,
                until = getUntilType(),
                untilExtra = untilExtra,
                reminder = getNotification(),
                type = getType(),
                note = ""
            ).apply {
                this.description = description
            }

            // The entity returned by RecurringUtil.addRecord, not the one built above, is what
            // gets inserted.
            val newRecurring = RecurringUtil.addRecord(
                app, recurringEntity, PrefUtil.getInstance(app).getIntFlow("DAY_OF_WEEK").first())
            AppDatabase.getInstance(app).recurringDao().insertRecurring(newRecurring)

            PrefUtil.getInstance(app).putLong("DATA_UPDATE_TIMESTAMP", Date().time)

            setBookInPref(bookId)

            // Reloads the stored record to ask whether any occurrence remains; the posted event
            // carries 1 when none remains and 0 otherwise.
            val recurring = AppDatabase.getInstance(app).recurringDao().getRecurringById(newRecurring.id)
            val noFurtherOccurrences = RecurringUtil.getNextOccurrence(
                recurring, PrefUtil.getInstance(app).getIntFlow("DAY_OF_WEEK").first()) == null

            withContext(Dispatchers.Main) {
                if (noFurtherOccurrences)
                    EventBus.getDefault().post(SwitchRecurringTypeEvent(1))
                else
                    EventBus.getDefault().post(SwitchRecurringTypeEvent(0))
            }
        }
    }

    /**
     * Mirrors addRecurring, but overwrites the stored entity's fields, resets note to an empty
     * string and stamps lastUpdate before the update.
     */
    private fun editRecurring(id: String, description: String, repeatExtra: Int, untilExtra: Long) {
        val app = app
        CoroutineScope(Dispatchers.IO).launch {
            // Loads the current stored row so fields not overwritten below keep their saved
            // values.
            var recurringEntity = AppDatabase.getInstance(app).recurringDao().getRecurringEntityById(id)
            recurringEntity.amount = getAmount()
            recurringEntity.fee = getFee()
            recurringEntity.bookId = bookId
            recurringEntity.toBookId = toBookId
            recurringEntity.categoryId = categoryId
            recurringEntity.subcategoryId = subcategoryId
            recurringEntity.repeat = recurringType.value
            recurringEntity.repeatStep = repeatStepValue
            recurringEntity.repeatExtra = repeatExtra
            recurringEntity.date = getStartDate().time
            recurringEntity.until = getUntilType()
            recurringEntity.untilExtra = untilExtra
            recurringEntity.reminder = getNotification()

            recurringEntity.type = getType()
            recurringEntity.note = ""

            recurringEntity.lastUpdate = System.currentTimeMillis()

            recurringEntity = recurringEntity.apply {
                this.description = description
            }

            // As in addRecurring, the entity returned by RecurringUtil.addRecord is the one
            // written.
            val editRecurring = RecurringUtil.addRecord(
                app, recurringEntity, PrefUtil.getInstance(app).getIntFlow("DAY_OF_WEEK").first())
            AppDatabase.getInstance(app).recurringDao().updateRecurring(editRecurring)

            PrefUtil.getInstance(app).putLong("DATA_UPDATE_TIMESTAMP", Date().time)

            setBookInPref(bookId)

            val recurring = AppDatabase.getInstance(app).recurringDao().getRecurringById(editRecurring.id)
            val noFurtherOccurrences = RecurringUtil.getNextOccurrence(
                recurring, PrefUtil.getInstance(app).getIntFlow("DAY_OF_WEEK").first()) == null

            withContext(Dispatchers.Main) {
                if (noFurtherOccurrences)
                    EventBus.getDefault().post(SwitchRecurringTypeEvent(1))
                else
                    EventBus.getDefault().post(SwitchRecurringTypeEvent(0))
            }
        }
    }

    /**
     * Makes the saved book current unless it already is, or unless the current selection is a
     * group that already contains it.
     */
    fun setBookInPref(id: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val pref = PrefUtil.getInstance(app)
            val pId = pref.getStringFlow("BOOK_ID").first()

            if (pId == id)
                return@launch

            val db = AppDatabase.getInstance(app)
            // Nothing changes when the current BOOK_ID has no matching source.
            val oldBook = db.bookDao().fetchBookSource(pId) ?: return@launch

            // Keep the current group selected when it already contains the book
            if (oldBook.type == 0 || (oldBook.type == 1 && !oldBook.idsList.contains(id))) {
                val newBookEntity = db.bookDao().getBookEntityById(id) ?: return@launch

                // BOOK_ID is read a second time after the lookups and checked again before
                // switching.
                val currentBookId = pref.getStringFlow("BOOK_ID").first()

                if (currentBookId == id)
                    return@launch

                // SwitchLedgerEvent is posted before the preferences change; the two other events
                // follow after all four values are written.
                withContext(Dispatchers.Main) {
                    EventBus.getDefault().post(SwitchLedgerEvent())
                }

                pref.putString("BOOK_ID", newBookEntity.id)
                pref.putInt("BOOK_COLOR", newBookEntity.color)
                pref.putInt("BOOK_STYLE", newBookEntity.style)
                pref.putInt("BOOK_CURRENCY", newBookEntity.currency)

                withContext(Dispatchers.Main) {
                    EventBus.getDefault().post(RecurringSwitchLedgerEvent())
                    EventBus.getDefault().post(HomeSwitchLedgerEvent())
                }
            }
        }
    }
}
