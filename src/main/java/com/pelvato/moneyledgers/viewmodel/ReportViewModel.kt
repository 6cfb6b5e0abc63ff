/*
 * Backs a report screen. It keeps the user's choices as private LiveData: period mode, anchor
 * date, currency index, transfer flag and selected ledger ids. It turns those choices into
 * database-backed report streams. The raw selection first passes through _ids, which resolves it
 * to book ids. Each report joins _ids with data (date, mode and currency), and most also join the
 * transfer flag, through a trigger. switchMap then follows one of up to four DAO queries, chosen
 * by the ALL_LEDGER marker and the transfer flag. Setters only write the private LiveData, and the
 * reports follow through the triggers.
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
import com.pelvato.moneyledgers.database.pojo.BookAppearance
import com.pelvato.moneyledgers.database.pojo.Record
import com.pelvato.moneyledgers.database.pojo.RecordSummary
import com.pelvato.moneyledgers.database.pojo.ReportBalanceSummary
import com.pelvato.moneyledgers.database.pojo.ReportSummary
import com.pelvato.moneyledgers.database.pojo.Statistic
import com.pelvato.moneyledgers.database.pojo.StatisticDate
import com.pelvato.moneyledgers.helper.DoubleTrigger
import com.pelvato.moneyledgers.helper.TripleTrigger
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.DateUtil
import com.pelvato.moneyledgers.util.PrefUtil
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ReportViewModel(val app: Application) : AndroidViewModel(app) {
    /**
     * Starts at YEAR. The null fallbacks differ elsewhere: data uses WEEK, incrementDate and the
     * range math use MONTH, and the mode getter uses YEAR.
     */
    private val _mode: MutableLiveData<DataUtil.DateMode> = MutableLiveData(DataUtil.DateMode.YEAR)
    /**
     * Anchor date. It is passed with the mode to DateUtil to get each report's start and end
     * timestamps.
     */
    private val _date: MutableLiveData<Date> = MutableLiveData(DateUtil.date)
    /**
     * true means transfers are included. The reports test != false, so a null also counts as
     * included.
     */
    private val _showTransfer: MutableLiveData<Boolean> = MutableLiveData(true)
    /**
     * Currency index handed to most report queries. topSpending and reportSummary never pass it.
     */
    private val _selectedCurrency: MutableLiveData<Int> = MutableLiveData<Int>(0)
    /**
     * Raw selection: ledger ids, or a list holding the ALL_LEDGER marker. It has no initial value,
     * so no switchMap built on it runs its lambda until init sets a list.
     */
    private val _ledgerIds: MutableLiveData<List<String>> = MutableLiveData()
    /**
     * Preference value exposed as LiveData. None of the reports in this class reads it or
     * showSubcategory.
     */
    val showCurrency: LiveData<Int> = PrefUtil.getInstance(app).getIntFlow("SHOW_CURRENCY").asLiveData()
    val showSubcategory: LiveData<Int> = PrefUtil.getInstance(app).getIntFlow("SHOW_SUBCATEGORY").asLiveData()
    /**
     * Plain flag. No query in this class reads it.
     */
    private val _isVip = MutableLiveData(false)

    init {
        // Start with the ledger stored in preferences
        viewModelScope.launch {
            // first() suspends until the preference flow emits once, and then the coroutine ends.
            // Later BOOK_ID changes are not followed here.
            val id = PrefUtil.getInstance(app).getStringFlow("BOOK_ID").first()
            // A one-element list, so _ids takes its single-id branch. The value goes through the
            // ledgerIds setter, which drops only empty lists.
            ledgerIds = mutableListOf(id)
        }
    }

    /**
     * Resolves the selection to concrete book ids. "ALL_LEDGER" expands to every book from the
     * DAO, a single id (a ledger or a ledger group) to the books of its book source, and any other
     * list is passed on unchanged. An empty list never arrives, because the ledgerIds setter drops
     * it.
     */
    private val _ids: LiveData<List<String>> = _ledgerIds.switchMap { bookIds: List<String> ->
        if (bookIds.contains("ALL_LEDGER")) {
            // The reports below test for the marker on this resolved list, not on the raw
            // selection.
            return@switchMap AppDatabase.getInstance(app).bookDao().getBookIds()
        } else if (bookIds.size == 1) {
            // A null row from the book-source query maps to an empty id list.
            return@switchMap AppDatabase.getInstance(app).bookDao().getBookSource(bookIds[0])?.map { it?.idsList ?: emptyList() }
        }
        // Reads _ledgerIds.value rather than the lambda argument. Both hold the same list, because
        // the lambda runs on that value's change.
        MutableLiveData(_ledgerIds.value ?: emptyList())
    }

    /**
     * For the marker this is an immediate empty list. Otherwise the raw selected ids go to the DAO
     * without the _ids resolution, so a single id is looked up as given.
     */
    val bookAppearance: LiveData<List<BookAppearance>> = _ledgerIds.switchMap { bookIds: List<String> ->
        if (bookIds.contains("ALL_LEDGER")) {
            return@switchMap MutableLiveData(emptyList<BookAppearance>())
        } else {
            val dao = AppDatabase.getInstance(app).bookDao()
            return@switchMap dao.getBookAppearanceByIds(bookIds)
        }
    }

    /**
     * Currencies of every book for the marker, or else of the raw selected ids.
     */
    val currency: LiveData<List<Int>> = _ledgerIds.switchMap { bookIds: List<String> ->
        if (bookIds.contains("ALL_LEDGER")) {
            return@switchMap AppDatabase.getInstance(app).bookDao().getBookCurrencies()
        }
        val dao = AppDatabase.getInstance(app).bookDao()
        return@switchMap dao.getBookCurrenciesByIds(bookIds)
    }

    /**
     * The trigger can hand over null parts, which are replaced here by the current time, WEEK and
     * 0. The reports still guard data's own value with ?., so it can be null before the first
     * emission.
     */
    val data: LiveData<Triple<Date, DataUtil.DateMode, Int>> = TripleTrigger<Date, DataUtil.DateMode, Int>(_date, _mode, _selectedCurrency).map { triple ->
        Triple(triple.first ?: Date(), triple.second ?: DataUtil.DateMode.WEEK, triple.third ?: 0)
    }

    /**
     * Shifts the anchor date by step in the current mode via DateUtil.incrementDate. It stores the
     * result with setDate, which updates data and every report joined to it.
     */
    fun incrementDate(step: Int) {
        val currentDate = _date.value ?: DateUtil.date
        val currentMode = _mode.value ?: DataUtil.DateMode.MONTH
        setDate(DateUtil.incrementDate(currentDate, step, currentMode))
    }

    /**
     * Chooses among four balance-summary queries. A marker in the resolved ids picks the all-books
     * form, an explicit false transfer flag picks the excluding-transfer form, and the currency
     * index falls back to 0.
     */
    val balanceOverview: LiveData<RecordSummary> = TripleTrigger(_ids, data, _showTransfer).switchMap { triple ->
        val startTimestamp: Long
        val endTimestamp: Long

        // Any mode other than ALL gets its range from DateUtil, with a null mode or date treated
        // as MONTH and now. ALL spans from 0 to a fixed far-future millisecond value, so every
        // stored record up to then falls inside.
        if (triple.second?.second != DataUtil.DateMode.ALL) {
            startTimestamp = DateUtil.getStartDate(
                triple.second?.second ?: DataUtil.DateMode.MONTH,
                triple.second?.first ?: Date()
            ).time
            endTimestamp = DateUtil.getEndDate(
                triple.second?.second ?: DataUtil.DateMode.MONTH,
                triple.second?.first ?: Date()
            ).time
        } else {
            startTimestamp = 0
            endTimestamp = 32503680000000L // 3000-01-01
        }

        // Resolved ids from _ids. This is null until the selection and its DAO lookup have
        // produced a list.
        val bookIds = triple.first

        if (bookIds != null) {
            if (bookIds.contains("ALL_LEDGER")) {
                // != false keeps transfers both when the flag is true and when it is unset.
                if (triple.third != false) {
                    return@switchMap AppDatabase.getInstance(app).reportDao().getBalanceSummary(
                        startTimestamp,
                        endTimestamp,
                        triple.second?.third ?: 0
                    )
                } else {
                    return@switchMap AppDatabase.getInstance(app).reportDao().getBalanceSummaryExcludingTransfer(
                        startTimestamp,
                        endTimestamp,
                        triple.second?.third ?: 0
                    )
                }
            } else {
                if (triple.third != false) {
                    // Passes the resolved list, so a single selected id queries every id of its
                    // book source.
                    return@switchMap AppDatabase.getInstance(app).reportDao().getBalanceSummaryByBookIds(
                        bookIds,
                        startTimestamp,
                        endTimestamp,
                        triple.second?.third ?: 0
                    )
                } else {
                    return@switchMap AppDatabase.getInstance(app).reportDao().getBalanceSummaryByBookIdsExcludingTransfer(
                        bookIds,
                        startTimestamp,
                        endTimestamp,
                        triple.second?.third ?: 0
                    )
                }
            }
        }

        // With no ids yet, this returns a source holding null, so observers receive null. The
        // other reports instead switch to an empty MutableLiveData that never emits.
        return@switchMap MutableLiveData<RecordSummary>(null)
    }

    /**
     * Skips null, ALL and MONTH mode, switching to a source that never emits. switchMap then keeps
     * the result's last value, so a list from an earlier mode stays visible.
     */
    val balanceSummary: LiveData<List<ReportBalanceSummary>> = TripleTrigger(_ids, data, _showTransfer).switchMap { triple ->
        if (triple.second?.second == null || triple.second?.second == DataUtil.DateMode.ALL || triple.second?.second == DataUtil.DateMode.MONTH) {
            return@switchMap MutableLiveData()
        }

        // ALL has already returned, so the range here always comes from DateUtil.
        val startTimestamp = DateUtil.getStartDate(
            triple.second?.second ?: DataUtil.DateMode.MONTH,
            triple.second?.first ?: Date()
        ).time
        val endTimestamp = DateUtil.getEndDate(
            triple.second?.second ?: DataUtil.DateMode.MONTH,
            triple.second?.first ?: Date()
        ).time

        val bookIds = triple.first

        if (bookIds != null) {
            if (bookIds.contains("ALL_LEDGER")) {
                if (triple.third != false) {
                    return@switchMap AppDatabase.getInstance(app).reportDao().getBalanceStats(
                        startTimestamp,
                        endTimestamp,
                        triple.second?.third ?: 0
                    )
                } else {
                    return@switchMap AppDatabase.getInstance(app).reportDao().getBalanceStatsExcludingTransfer(
                        startTimestamp,
                        endTimestamp,
                        triple.second?.third ?: 0
                    )
                }
            } else {
                if (triple.third != false) {
                    return@switchMap AppDatabase.getInstance(app).reportDao().getBalanceStatsByBookIds(
                        bookIds,
                        startTimestamp,
                        endTimestamp,
                        triple.second?.third ?: 0
                    )
                } else {
                    return@switchMap AppDatabase.getInstance(app).reportDao().getBalanceStatsByBookIdsExcludingTransfer(
                        bookIds,
                        startTimestamp,
                        endTimestamp,
                        triple.second?.third ?: 0
                    )
                }
            }
        }

        return@switchMap MutableLiveData<List<ReportBalanceSummary>>()
    }

    /**
     * Expense breakdown. It uses the same range rule and four-way query choice as balanceOverview.
     */
    val categoryStats: LiveData<List<Statistic>> = TripleTrigger(_ids, data, _showTransfer).switchMap { triple ->
        val startTimestamp: Long
        val endTimestamp: Long

        if (triple.second?.second != DataUtil.DateMode.ALL) {
            startTimestamp = DateUtil.getStartDate(
                triple.second?.second ?: DataUtil.DateMode.MONTH,
                triple.second?.first ?: Date()
            ).time
            endTimestamp = DateUtil.getEndDate(
                triple.second?.second ?: DataUtil.DateMode.MONTH,
                triple.second?.first ?: Date()
            ).time
        } else {
            startTimestamp = 0
            endTimestamp = 32503680000000L // 3000-01-01
        }

        val bookIds = triple.first

        if (bookIds != null) {
            if (bookIds.contains("ALL_LEDGER")) {
                if (triple.third != false) {
                    return@switchMap AppDatabase.getInstance(app).reportDao().getStatisticExpense(
                        startTimestamp,
                        endTimestamp,
                        triple.second?.third ?: 0
                    )
                } else {
                    return@switchMap AppDatabase.getInstance(app).reportDao().getStatisticExpenseExcludingTransfer(
                        startTimestamp,
                        endTimestamp,
                        triple.second?.third ?: 0
                    )
                }
            } else {
                if (triple.third != false) {
                    return@switchMap AppDatabase.getInstance(app).reportDao().getStatisticExpenseByBookIds(
                        bookIds,
                        startTimestamp,
                        endTimestamp,
                        triple.second?.third ?: 0
                    )
                } else {
                    return@switchMap AppDatabase.getInstance(app).reportDao().getStatisticExpenseByBookIdsExcludingTransfer(
                        bookIds,
                        startTimestamp,
                        endTimestamp,
                        triple.second?.third ?: 0
                    )
                }
            }
        }

        // No resolved ids yet: a source that never emits, so observers see nothing new.
        return@switchMap MutableLiveData<List<Statistic>>()
    }

    /**
     * Runs only in MONTH mode, with null counting as MONTH. Any other mode switches to a source
     * that never emits, so the last list stays.
     */
    val spendingStats: LiveData<List<StatisticDate>> = TripleTrigger(_ids, data, _showTransfer).switchMap { triple ->
        if ((triple.second?.second ?: DataUtil.DateMode.MONTH) != DataUtil.DateMode.MONTH) {
            return@switchMap MutableLiveData()
        }

        // Passes 1 as an extra DateUtil argument for both ends of the range. The mode reaching
        // here is always MONTH.
        val startTimestamp = DateUtil.getStartDate(
            triple.second?.second ?: DataUtil.DateMode.MONTH,
            triple.second?.first ?: Date(),
            1
        ).time
        val endTimestamp = DateUtil.getEndDate(
            triple.second?.second ?: DataUtil.DateMode.MONTH,
            triple.second?.first ?: Date(),
            1
        ).time

        val bookIds = triple.first

        if (bookIds != null) {
            if ((triple.second?.second ?: DataUtil.DateMode.MONTH) == DataUtil.DateMode.MONTH) {
                if (bookIds.contains("ALL_LEDGER")) {
                    if (triple.third != false) {
                        // Daily spending for all books, filtered by the currency index.
                        return@switchMap AppDatabase.getInstance(app).reportDao().getSpendStatsDaily(
                            startTimestamp,
                            endTimestamp,
                            triple.second?.third ?: 0
                        )
                    } else {
                        return@switchMap AppDatabase.getInstance(app).reportDao().getSpendStatsDailyExcludingTransfer(
                            startTimestamp,
                            endTimestamp,
                            triple.second?.third ?: 0
                        )
                    }
                } else {
                    if (triple.third != false) {
                        return@switchMap AppDatabase.getInstance(app).reportDao().getSpendStatsDailyByBookIds(
                            bookIds,
                            startTimestamp,
                            endTimestamp,
                            triple.second?.third ?: 0
                        )
                    } else {
                        return@switchMap AppDatabase.getInstance(app).reportDao().getSpendStatsDailyByBookIdsExcludingTransfer(
                            bookIds,
                            startTimestamp,
                            endTimestamp,
                            triple.second?.third ?: 0
                        )
                    }
                }
            } else {
                if (bookIds.contains("ALL_LEDGER")) {
                    if (triple.third != false) {
                        return@switchMap AppDatabase.getInstance(app).reportDao().getSpendStatsMonthly(
                            startTimestamp,
                            endTimestamp,
                            triple.second?.third ?: 0
                        )
                    } else {
                        return@switchMap AppDatabase.getInstance(app).reportDao().getSpendStatsMonthlyExcludingTransfer(
                            startTimestamp,
                            endTimestamp,
                            triple.second?.third ?: 0
                        )
                    }
                } else {
                    if (triple.third != false) {
                        return@switchMap AppDatabase.getInstance(app).reportDao().getSpendStatsMonthlyByBookIds(
                            bookIds,
                            startTimestamp,
                            endTimestamp,
                            triple.second?.third ?: 0
                        )
                    } else {
                        return@switchMap AppDatabase.getInstance(app).reportDao().getSpendStatsMonthlyByBookIdsExcludingTransfer(
                            bookIds,
                            startTimestamp,
                            endTimestamp,
                            triple.second?.third ?: 0
                        )
                    }
                }
            }
        }

        return@switchMap MutableLiveData<List<StatisticDate>>()
    }

    /**
     * Joins only _ids and data, so the transfer flag never changes this result. The top-record
     * queries take just the range, with no currency index.
     */
    val topSpending: LiveData<List<Record>> = DoubleTrigger(_ids, data).switchMap { doubleData ->
        val startTimestamp: Long
        val endTimestamp: Long

        if (doubleData.second?.second != DataUtil.DateMode.ALL) {
            startTimestamp = DateUtil.getStartDate(
                doubleData.second?.second ?: DataUtil.DateMode.MONTH,
                doubleData.second?.first ?: Date()
            ).time
            endTimestamp = DateUtil.getEndDate(
                doubleData.second?.second ?: DataUtil.DateMode.MONTH,
                doubleData.second?.first ?: Date()
            ).time
        } else {
            startTimestamp = 0
            endTimestamp = 32503680000000L // 3000-01-01
        }

        val ids = doubleData.first

        // The if expression is the lambda's value, so each branch's LiveData is what switchMap
        // follows.
        if (ids != null) {
            if (ids.contains("ALL_LEDGER")) {
                AppDatabase.getInstance(app).reportDao().getTopRecord(
                    startTimestamp,
                    endTimestamp
                )
            } else {
                AppDatabase.getInstance(app).reportDao().getTopRecordByBookIds(
                    ids,
                    startTimestamp,
                    endTimestamp
                )
            }
        } else {
            // No ids yet: an empty source that never emits.
            MutableLiveData<List<Record>>()
        }
    }

    /**
     * Income breakdown. Apart from calling the income queries, it matches categoryStats in range
     * and query choice.
     */
    val revenueStats: LiveData<List<Statistic>> = TripleTrigger(_ids, data, _showTransfer).switchMap { triple ->
        val start: Long
        val end: Long

        if (triple.second?.second != DataUtil.DateMode.ALL) {
            start = DateUtil.getStartDate(
                triple.second?.second ?: DataUtil.DateMode.MONTH,
                triple.second?.first ?: Date()
            ).time
            end = DateUtil.getEndDate(
                triple.second?.second ?: DataUtil.DateMode.MONTH,
                triple.second?.first ?: Date()
            ).time
        } else {
            start = 0
            end = 32503680000000L
        }

        val bookIds = triple.first

        if (bookIds != null) {
            if (bookIds.contains("ALL_LEDGER")) {
                return@switchMap if (triple.third != false) {
                    AppDatabase.getInstance(app).reportDao().getStatisticIncome(
                        start,
                        end,
                        triple.second?.third ?: 0
                    )
                } else {
                    AppDatabase.getInstance(app).reportDao().getStatisticIncomeExcludingTransfer(
                        start,
                        end,
                        triple.second?.third ?: 0
                    )
                }
            } else {
                return@switchMap if (triple.third != false) {
                    AppDatabase.getInstance(app).reportDao().getStatisticIncomeByBookIds(
                        bookIds,
                        start,
                        end,
                        triple.second?.third ?: 0
                    )
                } else {
                    AppDatabase.getInstance(app).reportDao().getStatisticIncomeByBookIdsExcludingTransfer(
                        bookIds,
                        start,
                        end,
                        triple.second?.third ?: 0
                    )
                }
            }
        }

        return@switchMap MutableLiveData<List<Statistic>>()
    }

    /**
     * Overall summary. The transfer flag applies, but none of its queries receives the currency
     * index.
     */
    val reportSummary: LiveData<ReportSummary> = TripleTrigger(_ids, data, _showTransfer).switchMap { triple ->
        val start: Long
        val end: Long

        if (triple.second?.second != DataUtil.DateMode.ALL) {
            start = DateUtil.getStartDate(
                triple.second?.second ?: DataUtil.DateMode.MONTH,
                triple.second?.first ?: Date()
            ).time
            end = DateUtil.getEndDate(
                triple.second?.second ?: DataUtil.DateMode.MONTH,
                triple.second?.first ?: Date()
            ).time
        } else {
            start = 0
            end = 32503680000000L
        }

        val bookIds = triple.first

        if (bookIds != null) {
            if (bookIds.contains("ALL_LEDGER")) {
                return@switchMap if (triple.third != false) {
                    // All-books summary over the range, with transfers included.
                    AppDatabase.getInstance(app).reportDao().getReportSummary(start, end)
                } else {
                    AppDatabase.getInstance(app).reportDao().getReportSummaryExcludingTransfer(start, end)
                }
            } else {
                return@switchMap if (triple.third != false) {
                    AppDatabase.getInstance(app).reportDao().getReportSummaryByBookIds(bookIds, start, end)
                } else {
                    AppDatabase.getInstance(app).reportDao().getReportSummaryByBookIdsExcludingTransfer(bookIds, start, end)
                }
            }
        }

        return@switchMap MutableLiveData<ReportSummary>()
    }

    /**
     * Reads fall back to YEAR. A write feeds data, and through it every date-based report.
     */
    var mode: DataUtil.DateMode
        get() = _mode.value ?: DataUtil.DateMode.YEAR
        set(mode) {
            _mode.value = mode
        }

    /**
     * Stores the anchor date without checks. data and every report joined to it follow.
     */
    fun setDate(date: Date) {
        _date.value = date
    }

    /**
     * A null flag reads as true, matching the != false tests in the reports.
     */
    var isShowTransfer: Boolean
        get() = _showTransfer.value ?: true
        set(showTransfer) {
            _showTransfer.value = showTransfer
        }

    /**
     * Reading before any list is set fails at the cast, because _ledgerIds starts without a value.
     * Writes ignore an empty list, so the selection can be replaced but never cleared. A new list
     * re-runs _ids, bookAppearance and currency.
     */
    var ledgerIds: MutableList<String>
        get() = _ledgerIds.value as MutableList<String>
        set(bookIds) {
            if (!bookIds.isEmpty()) {
                _ledgerIds.value = bookIds
            }
        }

    /**
     * Feeds the third part of data. 0 is also the fallback the queries use when it is missing.
     */
    fun setSelectedCurrency(selectedCurrency: Int) {
        this._selectedCurrency.value = selectedCurrency
    }

    /**
     * A null flag reads as false.
     */
    var isVip: Boolean
        get() = _isVip.value ?: false
        set(value) {
            _isVip.value = value
        }
}
