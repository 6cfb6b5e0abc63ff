/*
 * Checks the category statistic, balance and report screens against records written directly
 * through the Room DAOs, opening each activity with the extras that the app's own screens pass.
 * Results are read from the screens' RecyclerView adapters rather than from drawn text, except
 * where a row's labels are the point of the test. setUp creates the ledgers Basic and Savings
 * together with the preset categories, subcategories and currencies, and makes Basic the current
 * ledger. Dates are built at local noon through day(), and waitFor polls for values that are
 * computed on background threads. tearDown returns the process lifecycle to CREATED so that the
 * next test's application starts from a clean state.
 */
package com.pelvato.moneyledgers.stats

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.pelvato.moneyledgers.AppHost
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.activity.BalanceActivity
import com.pelvato.moneyledgers.activity.ReportActivity
import com.pelvato.moneyledgers.activity.StatisticSubcategoryActivity
import com.pelvato.moneyledgers.adapter.BalanceAdapter
import com.pelvato.moneyledgers.adapter.ReportAdapter
import com.pelvato.moneyledgers.adapter.StatisticSubcategoryAdapter
import com.pelvato.moneyledgers.database.entity.BookEntity
import com.pelvato.moneyledgers.database.entity.RecordEntity
import com.pelvato.moneyledgers.database.entity.TransferEntity
import com.pelvato.moneyledgers.database.pojo.Record
import com.pelvato.moneyledgers.database.pojo.RecordDaySummary
import com.pelvato.moneyledgers.database.pojo.ReportBalanceSummary
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.PrefUtil
import com.pelvato.moneyledgers.widget.DateModePickerDialog
import com.pelvato.moneyledgers.widget.LedgerPickerDialog
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Statistic of one category, balance trend and report, on records put in through the DAOs. */
@RunWith(RobolectricTestRunner::class)
class StatsTest {
    /**
     * A getter, so each use reads the application of the current test after AppHost.reset().
     */
    private val app get() = AppHost.app
    /**
     * Ledger ids written in the same form as Ui's, and used as the bookId of records and
     * transfers.
     */
    private val book = "b80e71bi66xn6mu4r3uxe640b001"
    private val savings = "b80e71bi66xn6mu4r3uxe640b002"
    private val euro = "b80e71bi66xn6mu4r3uxe640b003"
    /**
     * Category and subcategory ids must match the preset lists inserted in setUp, since records
     * refer to them only by string.
     */
    private val food = "${DataUtil.DEFAULT_UUID}c001"
    private val salary = "${DataUtil.DEFAULT_UUID}c021"
    private val breakfast = "${DataUtil.DEFAULT_UUID}sc01"
    private val lunch = "${DataUtil.DEFAULT_UUID}sc02"

    @Before
    fun setUp() {
        AppHost.reset()
        runBlocking {
            // Records and the report look up ledgers by id, so both books are inserted before any
            // record.
            AppHost.db.bookDao().insertBook(BookEntity("Basic", 0, 0, 143, 1, 0, book))
            AppHost.db.bookDao().insertBook(BookEntity("Savings", 1, 1, 143, 2, 0, savings))
            AppHost.db.categoryDao().insertCategories(DataUtil.categoriesList)
            AppHost.db.categoryDao().insertSubcategories(DataUtil.subcategoriesList)
            AppHost.db.currencyDao().insertCurrencies(DataUtil.currenciesList)
            // The balance and report screens start on the ledger whose id is stored under BOOK_ID.
            PrefUtil.getInstance(app).putString("BOOK_ID", book)
            // Set to 1, the same value Ui.seed stores.
            PrefUtil.getInstance(app).putInt("SHOW_SUBCATEGORY", 1)
        }
    }

    /**
     * The process lifecycle outlives the test's application: left started, the next test's
     * AppEngine.onCreate would get onStart (and WorkManager) before AppHost.reset() runs.
     */
    @After
    fun tearDown() {
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.CREATED
    }

    /**
     * clear() also zeroes milliseconds, and m is turned into Calendar's 0-based month, so
     * day(2025, 5, 15) is 15 May 2025 at 12:00 local time; noon keeps every record well away from
     * a day boundary.
     */
    private fun day(y: Int, m: Int, d: Int): Date =
        Calendar.getInstance().apply { clear(); set(y, m - 1, d, 12, 0) }.time

    /**
     * An empty sub means the record has no subcategory, and bookId defaults to the current ledger
     * Basic.
     */
    private fun record(amount: Long, category: String, date: Date, sub: String = "", bookId: String = book) =
        runBlocking {
            AppHost.db.recordDao().insertRecord(
                RecordEntity(amount = amount, categoryId = category, subcategoryId = sub, bookId = bookId, date = date.time)
            )
        }

    private fun click(activity: Activity, id: Int) {
        // The click is followed by a settle, so that the screen's reload has finished before the
        // next assertion.
        activity.findViewById<View>(id)!!.performClick()
        AppHost.settle()
    }

    /** Balances are read on a background thread; waits until they have reached the screen. */
    private fun waitFor(check: () -> Boolean) {
        // At most 50 rounds of settle(100); on timeout it returns without failing, and the
        // assertion that follows then reports the problem.
        repeat(50) { if (check()) return; AppHost.settle(100) }
    }

    /**
     * The cast is unchecked, so a wrong T only fails where the adapter is used.
     */
    private fun <T> adapterOf(activity: Activity): T {
        @Suppress("UNCHECKED_CAST")
        return activity.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter as T
    }

    @Test
    fun categoryShowsSubcategorySplitGraphAndRecordsPerPeriod() {
        // May has 1000 of breakfast on the 15th, and 500 of lunch plus 300 without a subcategory
        // on the 16th; the 700 in April must stay out of May's figures.
        record(1000, food, day(2025, 5, 15), breakfast)
        record(500, food, day(2025, 5, 16), lunch)
        record(300, food, day(2025, 5, 16))
        record(700, food, day(2025, 4, 15), breakfast)
        // The intent the statistic tab builds for a tapped expense category.
        val screen = AppHost.open<StatisticSubcategoryActivity>(
            Intent(app, StatisticSubcategoryActivity::class.java)
                .putExtra("id", food).putExtra("type", 0).putExtra("name", "Food")
                .putExtra("mode", DataUtil.DateMode.MONTH.value)
                .putExtra("date", day(2025, 5, 20).time)
        )
        // The view model fills this adapter in place, so the same reference is read again after
        // each change below.
        val adapter = adapterOf<StatisticSubcategoryAdapter>(screen)
        // The row with the empty id holds the whole category, 1000 + 500 + 300 = 1800, followed by
        // breakfast at 1000 and lunch at 500; the 300 has no row of its own.
        assertEquals(
            listOf("" to 1800L, breakfast to 1000L, lunch to 500L),
            adapter.list.map { it.subcategoryId to it.amount }
        )
        // The daily graph adds up each day: the 15th is 1000, and the 16th is 500 + 300 = 800.
        assertEquals(listOf(15 to 1000L, 16 to 800L), adapter.statList.map { it.date to it.amount })
        // Compared as a set because the order of the records is not part of the test.
        assertEquals(setOf(1000L, 500L, 300L), adapter.recordList.filterIsInstance<Record>().map { it.amount }.toSet())
        // Each day's header sums that day's records.
        assertEquals(setOf(800L, 1000L), adapter.recordList.filterIsInstance<RecordDaySummary>().map { it.expense }.toSet())

        // A subcategory row narrows the graph and the records to it.
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Scrolling first makes sure that position 2, the lunch row, has a bound view holder to
        // click.
        list.scrollToPosition(2)
        AppHost.settle()
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        AppHost.settle()
        // With lunch selected, only the 16th remains, with the 500 of lunch.
        assertEquals(listOf(16 to 500L), adapter.statList.map { it.date to it.amount })
        assertEquals(listOf(500L), adapter.recordList.filterIsInstance<Record>().map { it.amount })

        // April has no lunch, so the selection falls back to the whole category.
        click(screen, R.id.datePreviousView)
        // April's only record is the 700 of breakfast on the 15th.
        assertEquals(listOf(15 to 700L), adapter.statList.map { it.date to it.amount })

        click(screen, R.id.dateModeView)
        (screen.supportFragmentManager.findFragmentByTag("DATE_MODE_PICKER") as DateModePickerDialog).onItemClick!!(DataUtil.DateMode.YEAR)
        AppHost.settle()
        // In year mode the points are months numbered from 1: April holds 700 and May holds 1000 +
        // 500 + 300 = 1800.
        assertEquals(listOf(4 to 700L, 5 to 1800L), adapter.statList.map { it.date to it.amount })
    }

    @Test
    fun balanceShowsStartingEndingBalanceAndTrendOfTheYear() {
        // The 5000 of 2024 is carried into 2025, while 2025 adds 300 of income in March and 1000
        // of expense in May.
        record(5000, salary, day(2024, 1, 10))
        record(300, salary, day(2025, 3, 10))
        record(1000, food, day(2025, 5, 15))
        val screen = AppHost.open<BalanceActivity>(
            Intent(app, BalanceActivity::class.java).putExtra("date", day(2025, 6, 1).time)
        )
        val adapter = adapterOf<BalanceAdapter>(screen)
        // The list stays null until the background read has reached the adapter.
        waitFor { adapter.list != null }
        // The year starts at 5000 and ends at 5000 + 300 - 1000 = 4300.
        assertEquals(5000L to 4300L, adapter.startingBalance to adapter.endingBalance)
        // Months in this list are numbered from 0, so date 4 is May, which runs from 5300 to 4300.
        val may = adapter.list!!.first { it.date == 4 }
        assertEquals(5300L to 4300L, may.startingBalance to may.endingBalance)
        // Only months with records give a point: +300 in March and -1000 in May.
        assertEquals(listOf(300L, -1000L), adapter.stats!!.map { it.amount })

        // The previous year is 2024, which runs from 0 to 5000.
        click(screen, R.id.datePreviousView)
        // The list is already non-null from the first load, so the wait is on the new ending
        // balance instead.
        waitFor { adapter.endingBalance == 5000L }
        assertEquals(0L to 5000L, adapter.startingBalance to adapter.endingBalance)
    }

    @Test
    fun reportShowsPeriodFilteredByModeTransferAndLedger() {
        // Basic has 5000 of income and 1000 of expense; Savings has 400; the transfer moves 200
        // from Basic to Savings.
        record(5000, salary, day(2025, 5, 10))
        record(1000, food, day(2025, 5, 15))
        record(400, food, day(2025, 5, 12), bookId = savings)
        runBlocking {
            AppHost.db.recordDao().insertTransfer(
                TransferEntity(fAmount = 200, tAmount = 200, fBookId = book, tBookId = savings, date = day(2025, 5, 20).time)
            )
        }
        val screen = AppHost.open<ReportActivity>(
            Intent(app, ReportActivity::class.java).putExtra("date", day(2025, 5, 1).time)
        ) as AppCompatActivity
        val adapter = adapterOf<ReportAdapter>(screen)
        // Year of the ledger in preferences, transfers included.
        assertEquals(5000L to 1200L, adapter.summary.income to adapter.summary.expense)
        // The category split lists the 1000 of food and the 200 of the transfer.
        assertEquals(listOf(1000L, 200L), adapter.categoryStats.map { it.amount })
        assertEquals(listOf(5000L), adapter.revenueStats.map { it.amount })
        // These are 1 and 2, matching one income record and two outgoing entries, the food record
        // and the transfer.
        assertEquals(1L to 2L, adapter.reportSummary.income to adapter.reportSummary.expense)
        // The monthly rows list only May (month 5), with 5000 of income and 1200 of expense.
        assertEquals(listOf(Triple(5, 5000L, 1200L)), adapter.incomeExpenseStats.map { Triple(it.date, it.income, it.expense) })
        // A single ledger gives a single currency entry.
        assertEquals(listOf(143), adapter.getCurrencyAdapter().list)

        // Month mode through the period picker gives the daily spending graph.
        click(screen, R.id.modeView)
        // Wheel position 0 of the period picker is expected to select MONTH.
        val sheet = (screen.supportFragmentManager.findFragmentByTag("REPORT_DATE_MODE_PICKER") as DialogFragment).requireView()
        sheet.findViewById<NumberPicker>(R.id.picker)!!.value = 0
        sheet.findViewById<View>(R.id.doneView)!!.performClick()
        AppHost.settle()
        assertEquals(DataUtil.DateMode.MONTH, adapter.mode)
        // Days with spending in Basic: the 15th with 1000 and the 20th with the 200 transfer; the
        // 12th belongs to Savings.
        assertEquals(listOf(15 to 1000L, 20 to 200L), adapter.spendingStats.map { it.date to it.amount })

        // Filter: exclude transfers.
        click(screen, R.id.filterView)
        // Ticking the first filter option removes the transfer, so expense drops from 1200 to
        // 1000.
        shadowOf(app).latestPopupWindow!!.contentView.findViewById<CheckBox>(R.id.checkboxOption1)!!.performClick()
        AppHost.settle()
        assertEquals(5000L to 1000L, adapter.summary.income to adapter.summary.expense)

        // All ledgers.
        click(screen, R.id.ledgerView)
        (screen.supportFragmentManager.findFragmentByTag("LEDGER_PICKER") as LedgerPickerDialog).onDoneClick!!.invoke(listOf("ALL_LEDGER"))
        AppHost.settle()
        // With the transfer filter still on, all ledgers give 1000 + 400 = 1400 of expense.
        assertEquals(5000L to 1400L, adapter.summary.income to adapter.summary.expense)
    }

    @Test
    fun topSpendingOfAllLedgersIsTheLargestThree() {
        record(900, food, day(2025, 5, 10))
        // The 500 is in Savings, so it only counts because the query runs across all ledgers.
        record(500, food, day(2025, 5, 12), bookId = savings)
        record(100, food, day(2025, 5, 15))
        record(50, food, day(2025, 5, 20))
        // The report expands All ledgers to book ids, so only the DAO reaches this query.
        val top = AppHost.db.reportDao().getTopRecord(day(2025, 5, 1).time, day(2025, 6, 1).time)
        // The LiveData only runs its query while it has an observer, so an empty one is attached.
        top.observeForever {}
        waitFor { top.value != null }
        // Of 900, 500, 100 and 50, the three largest come back in descending order, and the 50 is
        // dropped.
        assertEquals(listOf(900L, 500L, 100L), top.value!!.map { it.amount })
    }

    @Test
    fun reportLegendHidesTheRowsOfMissingCategories() {
        record(1000, food, day(2025, 5, 15))
        val screen = AppHost.open<ReportActivity>(
            Intent(app, ReportActivity::class.java).putExtra("date", day(2025, 5, 1).time)
        )
        // The pie graph's row is found by its marker in the adapter list rather than at a fixed
        // position.
        val position = adapterOf<ReportAdapter>(screen).getList().indexOf(ReportAdapter.CATEGORY_PIE_GRAPH)
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)!!
        // The row only gets a view holder once it has been scrolled into view.
        list.scrollToPosition(position)
        AppHost.settle()
        val legend = list.findViewHolderForAdapterPosition(position)!!.itemView
        // With a single category, the first legend line shows and the second stays hidden.
        assertEquals(true, legend.findViewById<View>(R.id.pieStatLabel1)!!.isShown)
        assertEquals(false, legend.findViewById<View>(R.id.pieStatLabel2)!!.isShown)
    }

    @Test
    fun reportHasOneLinePerCurrencyAndConvertsIntoThePickedOne() {
        runBlocking {
            // The Euro ledger uses currency index 45, whose rate is then set to 2.
            AppHost.db.bookDao().insertBook(BookEntity("Euro", 2, 2, 45, 3, 0, euro))
            AppHost.db.currencyDao().updateCurrency(DataUtil.currenciesList[45].copy(rate = 2f))
        }
        record(1000, food, day(2025, 5, 15))
        record(400, food, day(2025, 5, 12), bookId = euro)
        val screen = AppHost.open<ReportActivity>(
            Intent(app, ReportActivity::class.java).putExtra("date", day(2025, 5, 1).time)
        ) as AppCompatActivity
        click(screen, R.id.ledgerView)
        (screen.supportFragmentManager.findFragmentByTag("LEDGER_PICKER") as LedgerPickerDialog).onDoneClick!!.invoke(listOf("ALL_LEDGER"))
        AppHost.settle()
        val adapter = adapterOf<ReportAdapter>(screen)
        // Two ledger currencies give two entries, and the currency row moves to the top of the
        // list.
        assertEquals(listOf(143, 45), adapter.getCurrencyAdapter().list)
        assertEquals(ReportAdapter.CURRENCY, adapter.getList()[0])
        // The total matches 1000 + 400 / 2 = 1200, with the Euro ledger's 400 divided by its rate
        // of 2.
        assertEquals(1200L, adapter.summary.expense)

        // The report's first row holds a nested RecyclerView with the same id, and its item 1 is
        // currency 45.
        val row = screen.findViewById<RecyclerView>(R.id.recyclerView)!!.findViewHolderForAdapterPosition(0)!!.itemView
        val currencies = row.findViewById<RecyclerView>(R.id.recyclerView)!!
        currencies.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        AppHost.settle()
        assertEquals(45, adapter.getCurrency())
        // Picking currency 45 doubles the total: 1200 × 2 = 2400.
        assertEquals(2400L, adapter.summary.expense)
    }

    @Test
    fun reportMonthRowsKeepTheirMonthOnALateDayAndShowWholeYen() {
        val yen = "b80e71bi66xn6mu4r3uxe640b004"
        runBlocking {
            // The Yen ledger uses currency index 68, whose rate is set to 150.
            AppHost.db.bookDao().insertBook(BookEntity("Yen", 2, 2, 68, 3, 0, yen))
            AppHost.db.currencyDao().updateCurrency(DataUtil.currenciesList[68].copy(rate = 150f))
        }
        record(1001, food, day(2025, 2, 10))
        // Opening on 31 May makes the report's reference date a day that February lacks.
        val screen = AppHost.open<ReportActivity>(
            Intent(app, ReportActivity::class.java).putExtra("date", day(2025, 5, 31).time)
        ) as AppCompatActivity
        click(screen, R.id.ledgerView)
        (screen.supportFragmentManager.findFragmentByTag("LEDGER_PICKER") as LedgerPickerDialog).onDoneClick!!.invoke(listOf("ALL_LEDGER"))
        AppHost.settle()
        val adapter = adapterOf<ReportAdapter>(screen)
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)!!
        val currencies = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.recyclerView)!!
        // The yen entry is located by its index in the currency list, since its position there
        // depends on the ledgers' order.
        currencies.findViewHolderForAdapterPosition(adapter.getCurrencyAdapter().list.indexOf(68))!!.itemView.performClick()
        AppHost.settle()

        // February's row: 10.01 dollars are 1501.5 yen, shown in whole yen as everywhere else.
        val position = adapter.getList().indexOfFirst { ((it as? Pair<*, *>)?.first as? ReportBalanceSummary)?.date == 2 }
        list.scrollToPosition(position)
        AppHost.settle()
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        assertEquals("Feb", row.findViewById<TextView>(R.id.dateLabel)!!.text.toString())
        // The label shows whole yen with a grouping separator, so 1501.5 is shown as 1,501.
        assertEquals("\u00a5 1,501", row.findViewById<TextView>(R.id.expenseLabel)!!.text.toString())
    }
}
