/*
 * Exercises the budget screens end to end under Robolectric against the app's database, from
 * creating a budget through viewing, settings, exclusion, deletion and the entry points from the
 * home profile and an alert. Each test starts from AppHost.reset() and a fresh book with the
 * preset categories and currencies, then usually calls seed() to write a monthly budget and one
 * food record straight into the DAOs before opening a screen. Screens are opened through AppHost
 * and driven with the Ui helpers. Because saving and loading run off the test's call, each check
 * either settles the host or polls a condition with Ui.waitFor before asserting.
 */
package com.pelvato.moneyledgers.ledgers

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.widget.CompoundButton
import android.widget.NumberPicker
import android.widget.TextView
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelvato.moneyledgers.AppHost
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.activity.AddBudgetActivity
import com.pelvato.moneyledgers.activity.AmountActivity
import com.pelvato.moneyledgers.activity.BudgetActivity
import com.pelvato.moneyledgers.activity.BudgetDetailActivity
import com.pelvato.moneyledgers.activity.BudgetDetailRecordActivity
import com.pelvato.moneyledgers.activity.BudgetExcludedCategoryActivity
import com.pelvato.moneyledgers.activity.BudgetSettingActivity
import com.pelvato.moneyledgers.activity.MainActivity
import com.pelvato.moneyledgers.adapter.AddBudgetAdapter
import com.pelvato.moneyledgers.adapter.BudgetExcludedCategoryAdapter
import com.pelvato.moneyledgers.adapter.BudgetDetailTransactionAdapter
import com.pelvato.moneyledgers.adapter.BudgetStatisticAdapter
import com.pelvato.moneyledgers.database.entity.BookEntity
import com.pelvato.moneyledgers.database.entity.BudgetCategoryV2Entity
import com.pelvato.moneyledgers.database.entity.BudgetV2Entity
import com.pelvato.moneyledgers.database.entity.RecordEntity
import com.pelvato.moneyledgers.database.pojo.BudgetCategoryV2
import com.pelvato.moneyledgers.database.pojo.Record
import com.pelvato.moneyledgers.database.pojo.RecordDaySummary
import com.pelvato.moneyledgers.fragment.BudgetDetailTransactionFragment
import com.pelvato.moneyledgers.fragment.BudgetStatisticFragment
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.DateUtil
import com.pelvato.moneyledgers.util.PrefUtil
import com.pelvato.moneyledgers.widget.BudgetDateModePickerDialog
import com.pelvato.moneyledgers.widget.BudgetPeriodPickerDialog
import com.pelvato.moneyledgers.widget.CategoryPickerDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class BudgetsTest {
    /**
     * Read through getters on every use rather than stored at construction, so they follow
     * whatever AppHost holds after reset() in setUp.
     */
    private val app get() = AppHost.app
    private val db get() = AppHost.db
    /**
     * The budget is stored with this same value as its id (see seed), so budget() finds it by book
     * id.
     */
    private val book = "b1"
    private val food = "${DataUtil.DEFAULT_UUID}c001"
    private val shopping = "${DataUtil.DEFAULT_UUID}c002"

    @Before
    fun setUp() {
        AppHost.reset()
        runBlocking {
            db.bookDao().insertBook(BookEntity("Basic", 0, 0, 143, 1, 0, book))
            db.categoryDao().insertCategories(DataUtil.categoriesList)
            db.currencyDao().insertCurrencies(DataUtil.currenciesList)
            PrefUtil.getInstance(app).run {
                putString("BOOK_ID", book)
                // Periods are counted from Sunday here, which changesPeriodStartDayAndAlerts
                // relies on when it computes last week's Sunday.
                putInt("DAY_OF_WEEK", DataUtil.WeekDay.SUNDAY.value)
                putInt("SHOW_CURRENCY", 1)
            }
        }
    }

    /**
     * Returns null until a budget row exists, which is what the creation test polls on.
     */
    private fun budget() = runBlocking { db.budgetDao().getBudgetEntity(book) }

    /** A monthly budget of 100.00 with 60.00 for food, and [spent] of food this month. */
    private fun seed(spent: Long) = runBlocking {
        // Amounts are in hundredths: 10000 is 100.00 and the food share 6000 is 60.00; the type
        // value 2 is the monthly period that the creation test also expects.
        db.budgetDao().insertBudget(BudgetV2Entity(10000, 2, book, 0, 0, 0, 1, System.currentTimeMillis()).apply { id = book })
        db.budgetDao().insertBudgetCategory(BudgetCategoryV2Entity(food, book, 6000))
        // The record uses the book's currency value 143 and the current time, so it always falls
        // in the current period.
        db.recordDao().insertRecord(RecordEntity(amount = spent, currency = 143, categoryId = food, bookId = book, date = System.currentTimeMillis()))
    }

    /** Types [keys] on the amount screen that [parent] opened, presses done and hands the amount back. */
    private fun enterAmount(parent: Activity, vararg keys: Int) {
        // The amount screen is expected to be the next activity started after the parent's action;
        // the !! fails the test if none was started.
        val pad = AppHost.next<AmountActivity>()!!
        keys.forEach { Ui.click(pad, it) }
        // Presses done until the pad closes instead of a fixed number of times, so the helper does
        // not depend on how many presses the pad needs to accept the amount.
        while (!pad.isFinishing) Ui.click(pad, R.id.keyDoneView)
        Ui.returnResult(parent, pad)
    }

    @Test
    fun createsMonthlyBudgetWithCategoryAmountsAfterRefusingAZeroTotal() {
        val form = AppHost.open<AddBudgetActivity>(Intent(app, AddBudgetActivity::class.java)
            .putExtra("color", 0).putExtra("id", book).setAction("CREATION"))
        // With the CREATION action the form opens the amount pad by itself; finishing it without a
        // result leaves the total unset, so the first save must be refused with the amount error.
        AppHost.next<AmountActivity>()!!.finish()  // the total is first left unset
        Ui.click(form, R.id.saveLabel)
        assertEquals(app.getString(R.string.budget_amount_error), Ui.latestMessage())
        assertFalse(form.isFinishing)

        Ui.click(form, R.id.editLabel)
        // Keys 1, 5, 0 enter a total of 150.
        enterAmount(form, R.id.key1View, R.id.key5View, R.id.key0View)
        // Turning on the per-category switch shows the category rows in the form's list, which are
        // searched by id below.
        form.findViewById<CompoundButton>(R.id.switchView)!!.isChecked = true
        AppHost.settle()
        val list = form.findViewById<RecyclerView>(R.id.recyclerView)!!
        val i = (list.adapter as AddBudgetAdapter).list.indexOfFirst { it.id == food }
        Ui.row(list, i).findViewById<View>(R.id.amountLabel)!!.performClick()
        // Keys 4, 0 give food 40 of the 150 total.
        enterAmount(form, R.id.key4View, R.id.key0View)
        Ui.click(form, R.id.saveLabel)
        Ui.waitFor { budget() != null }
        val saved = budget()!!
        assertEquals(2, saved.type)
        val total = saved.amount
        assertTrue(total > 0)
        val parts = runBlocking { db.budgetDao().getBudgetCategory(book) }.filter { it.amount > 0 }
        assertEquals(listOf(food), parts.map { it.id })
        // The check is written in terms of the stored total, so it holds whatever scale the amount
        // is stored in: if the total is saved as 15000, food must be 15000 * 40 / 150 = 4000.
        assertEquals(total * 40 / 150, parts.single().amount)
        assertTrue(form.isFinishing)
    }

    @Test
    fun biweeklyPeriodsRunFromTheCreationWeek() {
        // clear() zeroes the time fields, so the dates compare exactly with the Date the utility
        // returns.
        fun march(day: Int) = Calendar.getInstance().apply { clear(); set(2024, Calendar.MARCH, day) }.time
        // Created on Wednesday 6 March with weeks from Monday: the periods start on 4 and 18 March.
        val start = DateUtil.getBudgetStartDate(march(17), 1, march(6), Calendar.MONDAY)
        assertEquals(march(4), start)
    }

    /**
     * The statistics list is reached through the single BudgetStatisticFragment that
     * BudgetActivity hosts.
     */
    private fun statistics(screen: BudgetActivity): RecyclerView =
        screen.supportFragmentManager.fragments.filterIsInstance<BudgetStatisticFragment>().single()
            .binding.recyclerView

    @Test
    fun showsSpentLeftAndOverspentAndMovesBetweenPeriods() {
        // 150.00 spent against a 100.00 total and a 60.00 food share, so both the header and the
        // food row are overspent.
        seed(15000)
        val screen = AppHost.open<BudgetActivity>(Intent(app, BudgetActivity::class.java))
        val stats = statistics(screen)
        Ui.waitFor { (stats.adapter as BudgetStatisticAdapter).spent == 15000L }
        val header = Ui.row(stats, 0)
        assertEquals(app.getString(R.string.overspent), header.findViewById<TextView>(R.id.leftLabel)!!.text)
        assertEquals(View.VISIBLE, header.findViewById<View>(R.id.overspentImageView)!!.visibility)
        val foodRow = Ui.row(stats, (stats.adapter as BudgetStatisticAdapter).getList().indexOfFirst { it is BudgetCategoryV2 && it.id == food })
        // The food row shows the 90 it is over by: 60.00 budgeted minus 150.00 spent.
        assertTrue(foodRow.findViewById<TextView>(R.id.leftLabel)!!.text.contains("90"))
        val thisMonth = screen.findViewById<TextView>(R.id.dateLabel)!!.text.toString()
        // The current month is the latest period, so moving forward starts disabled.
        assertFalse(screen.findViewById<View>(R.id.dateNextView)!!.isEnabled)

        Ui.click(screen, R.id.datePreviousView)
        // The previous month has no records, so its spent total drops to 0 and the header reads
        // left instead of overspent.
        Ui.waitFor { (stats.adapter as BudgetStatisticAdapter).spent == 0L }
        assertTrue(screen.findViewById<TextView>(R.id.dateLabel)!!.text.toString() != thisMonth)
        assertEquals(app.getString(R.string.left), Ui.row(stats, 0).findViewById<TextView>(R.id.leftLabel)!!.text)
        Ui.click(screen, R.id.dateNextView)
        // Moving forward again returns to the month shown first.
        Ui.waitFor { screen.findViewById<TextView>(R.id.dateLabel)!!.text.toString() == thisMonth }
    }

    @Test
    fun opensCategoryDetailAndItsRecords() {
        seed(2500)
        val screen = AppHost.open<BudgetActivity>(Intent(app, BudgetActivity::class.java))
        val stats = statistics(screen)
        Ui.waitFor { (stats.adapter as BudgetStatisticAdapter).categoryList.isNotEmpty() }
        Ui.row(stats, (stats.adapter as BudgetStatisticAdapter).getList().indexOfFirst { it is BudgetCategoryV2 && it.id == food }).performClick()
        val detail = AppHost.next<BudgetDetailActivity>()!!
        assertEquals(food, detail.intent.getStringExtra("categoryId"))
        // The detail screen's visible page is taken as the first resumed fragment.
        val rows = detail.supportFragmentManager.fragments.first { it.isResumed }.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        val adapter = rows.adapter as com.pelvato.moneyledgers.adapter.BudgetDetailStatisticAdapter
        Ui.waitFor { adapter.itemCount > 1 }
        // Skips position 0 and takes the first later row that is clickable with a listener, the
        // first day row that opens that day's records.
        val today = (0 until adapter.itemCount).first { Ui.row(rows, it).let { v -> v.hasOnClickListeners() && v.isClickable } && it > 0 }
        Ui.row(rows, today).performClick()
        val records = AppHost.next<BudgetDetailRecordActivity>()!!
        assertEquals(food, records.intent.getStringExtra("categoryId"))
        val recordList = records.findViewById<RecyclerView>(R.id.recyclerView)!!
        Ui.waitFor { (recordList.adapter as com.pelvato.moneyledgers.adapter.BudgetDetailRecordAdapter).recordList.isNotEmpty() }
    }

    @Test
    fun categoryDetailRecordsShowTheDaysTotal() {
        seed(2500)
        // A second food record on the same day, so the day total below is 2500 + 1500 = 4000.
        runBlocking { db.recordDao().insertRecord(RecordEntity(amount = 1500, currency = 143, categoryId = food, bookId = book, date = System.currentTimeMillis())) }
        val detail = AppHost.open<BudgetDetailActivity>(Intent(app, BudgetDetailActivity::class.java).putExtra("id", book).putExtra("categoryId", food))
        // Switches the detail screen to its record list, served by
        // BudgetDetailTransactionFragment.
        Ui.click(detail, R.id.recordLabel)
        val rows = detail.supportFragmentManager.fragments.filterIsInstance<BudgetDetailTransactionFragment>().single().binding.recyclerView
        val adapter = rows.adapter as BudgetDetailTransactionAdapter
        Ui.waitFor { adapter.recordList.filterIsInstance<Record>().size == 2 }
        // The list mixes Record rows with RecordDaySummary rows; both records share one day, so
        // there is exactly one summary, carrying 4000.
        assertEquals(listOf(4000L), adapter.recordList.filterIsInstance<RecordDaySummary>().map { it.expense })
    }

    @Test
    fun pickerSheetsComeBackWhenTheScreenIsRecreated() {
        seed(2500)
        // Built through a controller rather than AppHost so the test can call recreate() and later
        // tear the activity down itself.
        val controller = Robolectric.buildActivity(BudgetActivity::class.java, Intent(app, BudgetActivity::class.java)).setup()
        AppHost.settle()
        BudgetDateModePickerDialog(DataUtil.BudgetDateMode.WEEK).show(controller.get().supportFragmentManager, "MODE")
        CategoryPickerDialog(listOf(food), book).show(controller.get().supportFragmentManager, "CATEGORY")
        AppHost.settle()
        // After recreation each sheet must be found again under its tag in the new activity's
        // fragment manager.
        controller.recreate()
        AppHost.settle()
        assertTrue(controller.get().supportFragmentManager.findFragmentByTag("MODE") is BudgetDateModePickerDialog)
        assertTrue(controller.get().supportFragmentManager.findFragmentByTag("CATEGORY") is CategoryPickerDialog)
        // The controller's activity is destroyed here because the test created it outside AppHost.
        controller.pause().stop().destroy()
    }

    @Test
    fun budgetScreenStillMovesBetweenPeriodsAfterItIsRecreated() {
        seed(2500)
        val controller = Robolectric.buildActivity(BudgetActivity::class.java, Intent(app, BudgetActivity::class.java)).setup()
        AppHost.settle()
        // Recreates before any navigation, so the period buttons are checked on the new activity
        // instance.
        controller.recreate()
        AppHost.settle()
        val screen = controller.get()
        val stats = statistics(screen)
        Ui.waitFor { (stats.adapter as BudgetStatisticAdapter).spent == 2500L }
        val thisMonth = screen.findViewById<TextView>(R.id.dateLabel)!!.text.toString()
        Ui.click(screen, R.id.datePreviousView)
        Ui.waitFor { (stats.adapter as BudgetStatisticAdapter).spent == 0L }
        assertTrue(screen.findViewById<TextView>(R.id.dateLabel)!!.text.toString() != thisMonth)
        controller.pause().stop().destroy()
    }

    @Test
    fun changesPeriodStartDayAndAlerts() {
        seed(0)
        val settings = AppHost.open<BudgetSettingActivity>(Intent(app, BudgetSettingActivity::class.java).putExtra("id", book))
        val list = settings.findViewById<RecyclerView>(R.id.recyclerView)!!
        fun pickPeriod(index: Int) {
            // Row 3 is the period row, in the order listed on position25 below.
            Ui.row(list, 3).performClick()
            AppHost.settle()
            val sheet = settings.supportFragmentManager.findFragmentByTag("BUDGET_PERIOD_PICKER") as BudgetPeriodPickerDialog
            // The picker index chosen here is the budget type expected afterwards: 0, 3 and 1 give
            // types 0, 3 and 1.
            sheet.requireView().findViewById<NumberPicker>(R.id.picker)!!.value = index
            sheet.requireView().findViewById<View>(R.id.doneView)!!.performClick()
            AppHost.settle()
        }
        pickPeriod(0)
        Ui.waitFor { budget()!!.type == 0 }
        pickPeriod(3)
        Ui.waitFor { budget()!!.type == 3 }
        pickPeriod(1)
        // After switching to type 1 the settings list has 12 rows, and row 4 is the start date row
        // that the next step opens.
        Ui.waitFor { budget()!!.type == 1 && list.adapter!!.itemCount == 12 }
        Ui.row(list, 4).performClick()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.radioButton2)!!.performClick()
        AppHost.settle()
        // Last week's Sunday: with Sunday as the first day of the week, move to this week's
        // Sunday, then back 7 days; the chosen start option is expected to move the creation date
        // there.
        val lastWeek = Calendar.getInstance().apply {
            firstDayOfWeek = Calendar.SUNDAY; set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY); add(Calendar.DAY_OF_WEEK, -7)
        }
        // Only the day of the year is compared, so the time of day stored in creationDate does not
        // matter.
        Ui.waitFor { Calendar.getInstance().apply { timeInMillis = budget()!!.creationDate }.get(Calendar.DAY_OF_YEAR) == lastWeek.get(Calendar.DAY_OF_YEAR) }

        // Counting from 0 along the listed rows, the 25 alert is at 9 and the 100 alert at 6.
        val position25 = 9  // gap, set, categories, period, start date, gap, 100, 75, 50, 25
        Ui.row(list, position25).performClick()
        Ui.waitFor { budget()!!.alert25 == 1 }
        Ui.row(list, 6).performClick()
        // Clicking the 100 row is expected to leave alert100 at 0.
        Ui.waitFor { budget()!!.alert100 == 0 }
    }

    @Test
    fun excludesACategoryAndDeletesTheBudget() {
        seed(0)
        val excluded = AppHost.open<BudgetExcludedCategoryActivity>(Intent(app, BudgetExcludedCategoryActivity::class.java).putExtra("id", book))
        val list = excluded.findViewById<RecyclerView>(R.id.recyclerView)!!
        Ui.waitFor { (list.adapter as BudgetExcludedCategoryAdapter).list.isNotEmpty() }
        val i = (list.adapter as BudgetExcludedCategoryAdapter).list.indexOfFirst { it.id == food }
        // Toggling the switch on the food row should store food as the only excluded category.
        Ui.row(list, i).findViewById<CompoundButton>(R.id.switchView)!!.performClick()
        Ui.waitFor { runBlocking { db.budgetDao().getExcludedCategoryIds(book) } == listOf(food) }
        // Excluding a category drops its budget amount.
        assertTrue(runBlocking { db.budgetDao().getBudgetCategory(book) }.none { it.id == food && it.amount > 0 })

        val settings = AppHost.open<BudgetSettingActivity>(Intent(app, BudgetSettingActivity::class.java).putExtra("id", book))
        val rows = settings.findViewById<RecyclerView>(R.id.recyclerView)!!
        // The last settings row deletes the budget, after the confirm dialog's positive button.
        Ui.row(rows, rows.adapter!!.itemCount - 1).performClick()
        Ui.dialogButton(AlertDialog.BUTTON_POSITIVE)
        // Deletion sets status to 1 and keeps the row, so budget() still returns it; the
        // exclusions are removed with it.
        Ui.waitFor { budget()!!.status == 1 }
        assertTrue(settings.isFinishing)
        assertTrue(runBlocking { db.budgetDao().getExcludedCategoryIds(book) }.isEmpty())
    }

    @Test
    fun homeProfileBudgetCardShowsOverspentAndOpensTheBudget() {
        seed(15000)
        // launch() returns the app's first screen, which the test expects to be HomeActivity.
        val home = AppHost.launch() as com.pelvato.moneyledgers.activity.HomeActivity
        Ui.click(home, R.id.profileView)
        val profile = home.supportFragmentManager.fragments.filterIsInstance<com.pelvato.moneyledgers.fragment.HomeProfileFragment>().single()
        val list = profile.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        // The budget card is the row holding a limitLabel; the check waits until that label is
        // shown before reading the card.
        Ui.waitFor { (0 until list.adapter!!.itemCount).any { Ui.row(list, it).findViewById<View>(R.id.limitLabel)?.isShown == true } }
        val card = (0 until list.adapter!!.itemCount).map { Ui.row(list, it) }.first { it.findViewById<View>(R.id.limitLabel) != null }
        Ui.waitFor { card.findViewById<TextView>(R.id.leftLabel)!!.text == app.getString(R.string.overspent) }
        card.findViewById<View>(R.id.contentView)!!.performClick()
        assertTrue(AppHost.next<BudgetActivity>() != null)
    }

    @Test
    fun budgetAlertOpensTheBudgetDetail() {
        seed(9000)
        // MainActivity receives the budget and category ids as an alert would pass them.
        val main = AppHost.open<MainActivity>(Intent(app, MainActivity::class.java)
            .putExtra("budgetId", book).putExtra("categoryId", food))
        // The screen that ends up in front after MainActivity forwards must be the detail, given
        // the budget id as its id extra.
        val front = AppHost.follow(main)
        assertTrue(front is BudgetDetailActivity)
        assertEquals(book, front.intent.getStringExtra("id"))
        assertEquals(food, front.intent.getStringExtra("categoryId"))
    }
}
