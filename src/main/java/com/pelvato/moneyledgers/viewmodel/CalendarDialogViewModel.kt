/*
 * Backs a calendar-day dialog. Given a book id and a date, it queries that book's records for the
 * day and the carry-over balance up to the day's start, then derives a row list and formatted
 * income, expense and total strings. Book data flows from bookId to bookSource to color, currency
 * and symbol. The date, day-of-week, day-of-month and carry-over settings feed the combined
 * triggers, and each derived value stays null or zero until all its inputs hold values. Bookmark
 * and delete actions change the local database on viewModelScope and then store an update time in
 * preferences.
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
import com.pelvato.moneyledgers.database.pojo.CarryOverRecord
import com.pelvato.moneyledgers.database.pojo.Record
import com.pelvato.moneyledgers.helper.DoubleTrigger
import com.pelvato.moneyledgers.helper.SeptupleTrigger
import com.pelvato.moneyledgers.helper.SextupleTrigger
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.DateUtil
import com.pelvato.moneyledgers.util.PrefUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.util.Date
import kotlin.math.abs

class CalendarDialogViewModel(val app: Application) : AndroidViewModel(app) {

    private val _date = MutableLiveData<Date>()

    private val _dayOfWeek = MutableLiveData<Int>()

    private val _dayOfMonth = MutableLiveData<Int>()

    private val _isCarryOver = MutableLiveData<Int>()

    val bookId = MutableLiveData<String>()

    /**
     * Swaps to a new book query each time bookId changes; the non-null assertion means bookId must
     * never be set to null.
     */
    val bookSource = bookId.switchMap {
        AppDatabase.getInstance(app).bookDao().getBookSource(it!!)
    }

    val bookColor = bookSource.map {
        it?.color
    }

    val bookCurrency = bookSource.map {
        it?.currency
    }

    val amountStyle = MutableLiveData<Int>()

    val showCurrency = MutableLiveData<Int>()

    val showSubcategory = MutableLiveData<Int>()

    /**
     * True only for a book whose type is 1, and false while no book is loaded.
     */
    val showBook = bookSource.map {
        it?.let {
            it.type == 1
        } ?: false
    }

    private val _isVip = MutableLiveData(false)

    /**
     * Re-queries the carry-over whenever the date or the book changes, passing the book's id list,
     * its currency and the start of the chosen day in milliseconds. With either input missing it
     * emits null, which keeps record, income, expense and total empty.
     */
    private val _carryOverAmount = DoubleTrigger(_date, bookSource).switchMap {
        if (it.first != null && it.second != null) {
            AppDatabase.getInstance(app).recordDao().getCarryOver(
                it.second!!.idsList,
                it.second!!.currency,
                DateUtil.getStartDate(DataUtil.DateMode.DAY, it.first!!).time
            )
        } else {
            MutableLiveData<Long>(null)
        }
    }

    /**
     * Looks the currency up by its index in the currencies list. A showCurrency of 0 yields an
     * empty symbol so amounts print bare; any other value keeps the symbol.
     */
    val symbol = DoubleTrigger(bookCurrency, showCurrency).map {
        if (it.first == null || it.second == null) {
            return@map null
        } else {
            val symbol = DataUtil.getCurrenciesList()[it.first ?: 0].symbol
            if ((it.second ?: 1) == 0) {
                ""
            } else {
                symbol
            }
        }
    }!!

    /**
     * Drops the year when the date falls in the current year, so only dates in other years show
     * it.
     */
    val formattedDate = _date.map {
        if (it == null) {
            return@map null
        }
        if (DateUtil.compareSameYear(it.time, Date().time)) {
            DateUtil.formatDate(it, "EEE, dd MMM")
        } else {
            DateUtil.formatDate(it, "EEE, dd MMM yyyy")
        }
    }!!

    /**
     * Queries the book's records between the start and the end of the selected day, and emits null
     * until both the book and the date are known.
     */
    private val _record = DoubleTrigger(bookSource, _date).switchMap {
        if (it.first == null) {
            return@switchMap MutableLiveData<List<Record>>(null)
        }
        if (it.second == null) {
            return@switchMap MutableLiveData<List<Record>>(null)
        }

        AppDatabase.getInstance(app).recordDao().getRecord(
            it.first!!.idsList,
            it.first!!.currency,
            DateUtil.getStartDate(DataUtil.DateMode.DAY, it.second!!).time,
            DateUtil.getEndDate(DataUtil.DateMode.DAY, it.second!!).time
        )
    }

    /**
     * Builds the dialog's row list from the day's records. It is null unless all six inputs hold
     * values, so a null here means loading, not an empty day.
     */
    val record = SextupleTrigger(
        _record, _carryOverAmount, _date, _dayOfWeek, _dayOfMonth, _isCarryOver
    ).map {
        if (
            it.first == null || it.second == null || it.third == null
            || it.fourth == null || it.fifth == null || it.sixth == null
        ) {
            return@map null
        }

        val result = arrayListOf<Any>()
        result.addAll(it.first!!)

        // Append a carry-over row on the first day of the accounting month
        if (it.sixth!! == 1) {
            val carryOverDate = DateUtil.getStartDate(
                DataUtil.DateMode.MONTH, it.third!!, it.fourth!!, it.fifth!!).time
            if (DateUtil.compareSameDate(it.third!!.time, carryOverDate)) {
                val carryOver = it.second!!
                // The carry-over row stores the magnitude plus a sign flag: a carry-over of -300
                // becomes amount 300 with flag 0, while +300 gives flag 1.
                result.add(CarryOverRecord(
                    0L,
                    abs(carryOver),
                    if (carryOver < 0) 0 else 1
                ))
            }
        }

        result as List<Any>?
    }

    /**
     * Income sums type 1 records and type 2 records whose isReceiver is true. A positive
     * carry-over is added only on the accounting month's start day. If any of the seven inputs is
     * null, the sum stays 0 and is still formatted.
     */
    val income = SeptupleTrigger(
        symbol, _record, _carryOverAmount, _date, _dayOfWeek, _dayOfMonth, _isCarryOver
    ).map {
        var income = 0L
        if (
            it.first != null && it.second != null && it.third != null
            && it.fourth != null && it.fifth != null && it.sixth != null
            && it.seventh != null
        ) {
            val records = it.second!!
            for (item in records) {
                income += when (item.type) {
                    2 -> if (item.isReceiver == true) item.headerAmount else 0
                    1 -> item.headerAmount
                    else -> 0
                }
            }
            if (it.seventh!! == 1) {
                val carryOverDate = DateUtil.getStartDate(
                    DataUtil.DateMode.MONTH, it.fourth!!, it.fifth!!, it.sixth!!).time
                if (DateUtil.compareSameDate(it.fourth!!.time, carryOverDate)) {
                    if (it.third!! > 0) {
                        income += it.third!!
                    }
                }
            }
        }
        ConvertUtil.toAmount(income, it.first ?: "") as String?
    }!!

    /**
     * Expense sums type 0 records and type 2 records whose isReceiver is false. On the month's
     * start day, a negative carry-over adds its magnitude.
     */
    val expense = SeptupleTrigger(
        symbol, _record, _carryOverAmount, _date, _dayOfWeek, _dayOfMonth, _isCarryOver
    ).map {
        var expense = 0L
        if (
            it.first != null && it.second != null && it.third != null
            && it.fourth != null && it.fifth != null && it.sixth != null
            && it.seventh != null
        ) {
            val records = it.second!!
            for (item in records) {
                expense += when (item.type) {
                    2 -> if (item.isReceiver == false) item.headerAmount else 0
                    0 -> item.headerAmount
                    else -> 0
                }
            }
            if (it.seventh!! == 1) {
                val carryOverDate = DateUtil.getStartDate(
                    DataUtil.DateMode.MONTH, it.fourth!!, it.fifth!!, it.sixth!!).time
                if (DateUtil.compareSameDate(it.fourth!!.time, carryOverDate)) {
                    if (it.third!! < 0) {
                        expense += -it.third!!
                    }
                }
            }
        }
        ConvertUtil.toAmount(expense, it.first ?: "", true) as String?
    }!!

    /**
     * Type 0 subtracts, type 2 adds or subtracts by direction, and every other type adds. For
     * example, records of type 1 for 500, type 0 for 200 and an incoming type 2 for 100, with a
     * carry-over of -50 on the start day, give income 600, expense 250 and total 350. A type 2
     * record with a null isReceiver counts as incoming here, but income and expense both skip it.
     */
    val total = SeptupleTrigger(
        symbol, _record, _carryOverAmount, _date, _dayOfWeek, _dayOfMonth, _isCarryOver
    ).map {
        var total = 0L
        if (
            it.first != null && it.second != null && it.third != null
            && it.fourth != null && it.fifth != null && it.sixth != null
            && it.seventh != null
        ) {
            val records = it.second!!
            for (item in records) {
                total += when(item.type) {
                    2 -> if (item.isReceiver != false) item.headerAmount else -item.headerAmount
                    0 -> -item.headerAmount
                    else -> item.headerAmount
                }
            }
            if (it.seventh!! == 1) {
                val carryOverDate = DateUtil.getStartDate(
                    DataUtil.DateMode.MONTH, it.fourth!!, it.fifth!!, it.sixth!!).time
                if (DateUtil.compareSameDate(it.fourth!!.time, carryOverDate)) {
                    total += it.third!!
                }
            }
        }
        ConvertUtil.toAmount(total, it.first ?: "") as String?
    }

    /**
     * Creates a bookmark for a record that has none. Otherwise it flips the existing bookmark's
     * status between 0 and 1 and stamps lastUpdate, so the row is kept rather than removed.
     */
    fun bookmarkRecord(id: String) {
        viewModelScope.launch {
            val bookmark = AppDatabase.getInstance(app).recordDao().getBookmarkById(id)
            if (bookmark == null) {
                AppDatabase.getInstance(app).recordDao().insertBookmark(BookmarkEntity(id))
            } else {
                bookmark.status = if (bookmark.status == 0) 1 else 0
                bookmark.lastUpdate = Date().time
                AppDatabase.getInstance(app).recordDao().updateBookmark(bookmark)
            }
            PrefUtil.getInstance(app).putLong("DATA_UPDATE_TIMESTAMP", Date().time)
        }
    }

    /**
     * Marks the transfer or transaction as deleted by setting status 1 and a new lastUpdate
     * instead of removing the row. An id with no matching entity changes nothing but the stored
     * timestamp.
     */
    fun deleteRecord(id: String, isTransfer: Boolean) {
        viewModelScope.launch {
            val db = AppDatabase.getInstance(app)
            if (isTransfer) {
                val transfer = db.recordDao().getTransferEntityById(id)
                if (transfer != null) {
                    transfer.lastUpdate = Date().time
                    transfer.status = 1
                    // Removes the local file and blanks its path before saving, so the saved row
                    // no longer points at a deleted file.
                    if (transfer.localImage.isNotEmpty()) {
                        File(transfer.localImage).delete()
                        transfer.localImage = ""
                    }
                    // The remote deletion runs asynchronously. The entity is saved next with its
                    // image still set, and deleteImage blanks it later only if the storage delete
                    // succeeds.
                    if (transfer.image.isNotEmpty()) {
                        deleteImage(transfer.id, transfer.image, true)
                    }
                    db.recordDao().updateTransfer(transfer)
                }
            } else {
                val transaction = db.recordDao().getRecordEntityById(id)
                if (transaction != null) {
                    transaction.lastUpdate = Date().time
                    transaction.status = 1
                    // Same cleanup order as for transfers: local file first, then the remote
                    // image, then the saved soft delete.
                    if (transaction.localImage.isNotEmpty()) {
                        File(transaction.localImage).delete()
                        transaction.localImage = ""
                    }
                    if (transaction.image.isNotEmpty()) {
                        deleteImage(transaction.id, transaction.image, false)
                    }
                    db.recordDao().updateRecord(transaction)
                }
            }
            PrefUtil.getInstance(app).putLong("DATA_UPDATE_TIMESTAMP", Date().time)
        }
    }

    /**
     * Deletes the object at the given storage URL. Only on success does it reload the entity on
     * the IO dispatcher, clear its image, save it and then run the callback. A failed delete
     * leaves the image field as it was. Reloading by id picks up the status change that
     * deleteRecord has already saved.
     */
    private fun deleteImage(
        id: String,
        path: String,
        isTransfer: Boolean,
        callback: (() -> Unit)? = null
    ) {
        Firebase.storage.getReferenceFromUrl(path).delete().addOnCompleteListener {
            if (it.isSuccessful) {
                CoroutineScope(Dispatchers.IO).launch {
                    if (!isTransfer) {
                        val record = AppDatabase.getInstance(app).recordDao().getRecordEntityById(id)
                        if (record != null) {
                            record.image = ""
                            AppDatabase.getInstance(app).recordDao().updateRecord(record)
                        }
                    } else {
                        val transfer = AppDatabase.getInstance(app).recordDao()
                            .getTransferEntityById(id)
                        if (transfer != null) {
                            transfer.image = ""
                            AppDatabase.getInstance(app).recordDao().updateTransfer(transfer)
                        }
                    }
                    callback?.invoke()
                }
            }
        }
    }

    /**
     * Falls back to DateUtil.getDate() when no date is set, so incrementDate works even before
     * setDate.
     */
    fun getDate() = _date.value ?: DateUtil.getDate()

    fun isVip() = _isVip.value ?: false

    fun setVip(isVip: Boolean) {
        _isVip.value = isVip
    }

    /**
     * Moves the selected date by step days, for example -1 for the previous day. Through setDate
     * this re-runs every date-based query.
     */
    fun incrementDate(step: Int) {
        setDate(DateUtil.incrementDate(getDate(), step, DataUtil.DateMode.DAY))
    }

    fun setDate(date: Date) {
        _date.value = date
    }

    /**
     * Setters of this form skip a value equal to the current one, so observers of the triggers do
     * not re-run queries and sums for an unchanged setting.
     */
    fun setDayOfWeek(dayOfWeek: Int) {
        if (_dayOfWeek.value != null && _dayOfWeek.value == dayOfWeek) {
            return
        }
        _dayOfWeek.value = dayOfWeek
    }

    fun setDayOfMonth(dayOfMonth: Int) {
        if (_dayOfMonth.value != null && _dayOfMonth.value == dayOfMonth) {
            return
        }
        _dayOfMonth.value = dayOfMonth
    }

    fun setCarryOver(carryOver: Int) {
        if (_isCarryOver.value != null && _isCarryOver.value == carryOver) {
            return
        }
        _isCarryOver.value = carryOver
    }

    /**
     * Setting the same id again keeps the current bookSource query rather than starting a new one.
     */
    fun setBookId(bookId: String) {
        if (this.bookId.value != null && this.bookId.value == bookId) {
            return
        }
        this.bookId.value = bookId
    }

    fun setShowCurrency(showCurrency: Int) {
        if (this.showCurrency.value != null && this.showCurrency.value == showCurrency) {
            return
        }
        this.showCurrency.value = showCurrency
    }

    fun setShowSubcategory(showSubcategory: Int) {
        if (this.showSubcategory.value != null && this.showSubcategory.value == showSubcategory) {
            return
        }
        this.showSubcategory.value = showSubcategory
    }

    fun setAmountStyle(amountStyle: Int) {
        if (this.amountStyle.value != null && this.amountStyle.value == amountStyle) {
            return
        }
        this.amountStyle.value = amountStyle
    }
}
