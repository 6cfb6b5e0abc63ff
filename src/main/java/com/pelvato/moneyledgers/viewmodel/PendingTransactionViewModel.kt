/*
 * Builds the list of pending recurring transactions for one ledger and date range, with amounts
 * converted into the selected book's currency rate. Setting a book ID drives queries for the book
 * source and its rate through switchMap. The book source in turn yields its ledger ID list, color,
 * currency and the recurring rows. A QuintupleTrigger joins the recurring rows, ID list, rate,
 * date range and day of week. Its map expands each recurring entry into one record per occurrence
 * date, and a transfer yields one record for each side that belongs to the book. Until every one
 * of the five inputs has a value, the list is empty.
 */
package com.pelvato.moneyledgers.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.pelvato.moneyledgers.database.AppDatabase
import com.pelvato.moneyledgers.database.pojo.BookSource
import com.pelvato.moneyledgers.database.pojo.RecurringTempRecord
import com.pelvato.moneyledgers.helper.DoubleTrigger
import com.pelvato.moneyledgers.helper.QuintupleTrigger
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.RecurringUtil
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Date
import kotlin.math.abs

class PendingTransactionViewModel(val app: Application) : AndroidViewModel(app) {
    private val _bookId = MutableLiveData<String>()
    /**
     * Each new book ID replaces the previous database query, so observers follow only the latest
     * book.
     */
    val bookSource: LiveData<BookSource?> = _bookId.switchMap { bookId -> AppDatabase.getInstance(app).bookDao().getBookSource(bookId) }
    /**
     * The current book's rate is the numerator in every conversion below, so changing it rescales
     * all listed amounts.
     */
    private val _bookRate = _bookId.switchMap { bookId -> AppDatabase.getInstance(app).currencyDao().getRateByBookId(bookId) }
    /**
     * When there is no book source, this is an empty list, and no transfer side then matches the
     * ID checks in the list mapping.
     */
    private val _bookIds = bookSource.map { bs -> bs?.idsList ?: emptyList() }
    val bookColor = bookSource.map { bookSource -> bookSource?.color }
    val bookCurrency = bookSource.map { bookSource -> bookSource?.currency }
    val amountStyle = MutableLiveData<Int>()
    private val _dayOfWeek = MutableLiveData<Int>()
    val showCurrency = MutableLiveData<Int>()
    val showSubcategory = MutableLiveData<Int>()
    /**
     * This is true only when a book source exists and its type is 1.
     */
    val showBook = bookSource.map { bookSource -> bookSource != null && bookSource.type == 1 }
    private val _date = MutableLiveData<Pair<Date, Date>>()
    /**
     * The symbol is empty while either input is unset or showCurrency is 0. Otherwise bookCurrency
     * is used as an index into DataUtil.currenciesList.
     */
    val symbol = DoubleTrigger(bookCurrency, showCurrency).map {
        val (bookCurrency, showCurrency) = it
        if(bookCurrency == null || showCurrency == null) ""
        else if(showCurrency == 0) ""
        else DataUtil.currenciesList[bookCurrency].symbol
    }

    var list: LiveData<List<RecurringTempRecord>> = QuintupleTrigger(
        bookSource.switchMap { bs ->
            when (bs) {
                // When there is no book source, an empty row list is emitted, so the mapping still
                // runs and yields no records.
                null -> MutableLiveData(emptyList())
                else -> AppDatabase.getInstance(app).recurringDao()
                    .getRecurringWithLedgerIds(bs.idsList)
            }
        },
        _bookIds,
        _bookRate,
        _date,
        _dayOfWeek
    ).map {
        val (arr, ids, bookRate, date, dayOfWeek) = it
        val result = mutableListOf<RecurringTempRecord>()
        // Any input that has not yet emitted short-circuits to an empty list instead of a partial
        // result.
        if (arr == null || ids == null || bookRate == null || date == null || dayOfWeek == null) return@map result
        val (dateStart, dateEnd) = date
        for (i in arr) {
            // RecurringUtil computes each occurrence date of this entry inside the range, and
            // dayOfWeek is handed to it for week-based schedules.
            val dates = RecurringUtil.getRecurringOccurrences(i, dateStart, dateEnd, dayOfWeek)
            for (d in dates) {
                if(i.type != null) {
                    // The amount is scaled by bookRate divided by the entry's own bookRate, with
                    // the ratio kept to 12 decimals, then truncated to Long and made positive. For
                    // example, amount 1000 with rates 2 and 4 gives a ratio of 0.5 and a result of
                    // 500.
                    val amount = abs((BigDecimal(i.amount).multiply(BigDecimal(bookRate.toDouble()).divide(BigDecimal(i.bookRate.toDouble()), 12, RoundingMode.HALF_EVEN))).toLong())
                    result.add(
                        RecurringTempRecord(
                            i.id,
                            d.time,
                            i.icon,
                            i.type ?: 2,
                            i.amount,
                            0L,
                            amount,
                            i.fee,
                            i.note,
                            i.bookId,
                            i.bookName,
                            i.bookCurrency,
                            i.toBookId,
                            i.toBookName,
                            i.toBookCurrency,
                            null,
                            i.defaultCategory,
                            i.category,
                            i.subcategoryId,
                            i.subcategory,
                            i.description
                        )
                    )

                } else {
                    // Transfer: one record for the source book and one for the destination book
                    val currencyFraction = ConvertUtil.getCurrencyFraction(DataUtil.currenciesList[i.toBookCurrency ?: 0].code)
                    // The ratio is computed in Float, and a missing destination rate counts as 1.
                    val bookRateRatio = ((i.toBookRate ?: 1F)/i.bookRate)
                    // This is the source amount expressed in the destination currency. It is
                    // divided by 100, multiplied by the ratio and rounded to that currency's
                    // fraction digits. For example, 1234 with ratio 0.5 and 0 fraction digits
                    // gives 6.17, which rounds to 6 and is stored as 600.
                    val fromAmount = abs(BigDecimal(i.amount).divide(BigDecimal(100)).multiply(BigDecimal(bookRateRatio.toDouble())).setScale(currencyFraction, RoundingMode.HALF_EVEN).multiply(BigDecimal(100)).toLong())

                    // The source-side record is flagged false, and its converted amount includes
                    // the fee: (amount + fee) × bookRate / entry bookRate.
                    if (ids.contains(i.bookId)) result.add(
                        RecurringTempRecord(
                            i.id,
                            d.time,
                            i.icon,
                            i.type ?: 2,
                            i.amount,
                            fromAmount,
                            abs((BigDecimal(i.amount + i.fee).multiply(BigDecimal(bookRate.toDouble()).divide(BigDecimal(i.bookRate.toDouble()), 12, RoundingMode.HALF_EVEN))).toLong()),
                            i.fee,
                            i.note,
                            i.bookId,
                            i.bookName,
                            i.bookCurrency,
                            i.toBookId,
                            i.toBookName,
                            i.toBookCurrency,
                            false,
                            i.defaultCategory,
                            i.category,
                            i.subcategoryId,
                            i.subcategory,
                            i.description
                        )
                    )
                    // The destination-side record is flagged true, and its amount is fromAmount ×
                    // bookRate / destination rate. When both books are in the ID list, the same
                    // transfer appears twice, once for each side.
                    if (ids.contains(i.toBookId)) result.add(
                        RecurringTempRecord(
                            i.id,
                            d.time,
                            i.icon,
                            i.type ?: 2,
                            i.amount,
                            fromAmount,
                            abs((BigDecimal(fromAmount).multiply(BigDecimal(bookRate.toDouble()).divide(BigDecimal((i.toBookRate ?: 1F).toDouble()), 12, RoundingMode.HALF_EVEN))).toLong()),
                            i.fee,
                            i.note,
                            i.bookId,
                            i.bookName,
                            i.bookCurrency,
                            i.toBookId,
                            i.toBookName,
                            i.toBookCurrency,
                            true,
                            i.defaultCategory,
                            i.category,
                            i.subcategoryId,
                            i.subcategory,
                            i.description
                        )
                    )
                }
            }
        }
        result
    }

    /**
     * Unlike the other setters, this one assigns even when the range is unchanged, so every call
     * recomputes the list.
     */
    fun setDate(startDate: Date, endDate: Date) {
        _date.value = Pair(startDate, endDate)
    }

    fun setBookId(bookId: String) {
        // Equal IDs are skipped so the switchMap queries are not restarted with the same book.
        if(_bookId.value != bookId) _bookId.value = bookId
    }

    fun setShowCurrency(showCurrency: Int) {
        if(this.showCurrency.value != showCurrency) this.showCurrency.value = showCurrency
    }

    fun setShowSubcategory(showSubcategory: Int) {
        if(this.showSubcategory.value != showSubcategory) this.showSubcategory.value = showSubcategory
    }

    fun setAmountStyle(amountStyle: Int) {
        if(this.amountStyle.value != amountStyle) this.amountStyle.value = amountStyle
    }

    /**
     * This value flows into every occurrence calculation, so changing it rebuilds the whole list.
     */
    fun setDayOfWeek(dayOfWeek: Int) {
        if(_dayOfWeek.value != dayOfWeek) _dayOfWeek.value = dayOfWeek
    }

}
