/*
 * Drives the recurring-entry screens under Robolectric. The add form is filled by feeding results
 * straight back to the screens it starts and by turning the NumberPicker in its bottom sheets. The
 * stored RecurringEntity and the records it generated are then read back. Generated records are
 * looked up by appending an occurrence number to recordId, so recordId + 1 is the first, and the
 * tests depend on that scheme. Saves and catch-up run off the main thread, so the tests poll with
 * waitFor.
 */
package com.pelvato.moneyledgers.recurring

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.WorkManager
import com.pelvato.moneyledgers.AppHost
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.activity.AddRecurringActivity
import com.pelvato.moneyledgers.activity.DetailActivity
import com.pelvato.moneyledgers.activity.HomeActivity
import com.pelvato.moneyledgers.activity.MainActivity
import com.pelvato.moneyledgers.activity.RecurringActivity
import com.pelvato.moneyledgers.activity.RecurringDetailActivity
import com.pelvato.moneyledgers.database.entity.BookEntity
import com.pelvato.moneyledgers.database.entity.RecurringEntity
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.PrefUtil
import com.pelvato.moneyledgers.util.RecurringUtil
import com.pelvato.moneyledgers.widget.LedgerPickerDialog
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** Recurring entries: create, generated records, detail and history, edit and delete. */
@RunWith(RobolectricTestRunner::class)
class RecurringTest {
    /**
     * Getters, so each use sees the app and DAO that exist after the reset in setUp.
     */
    private val app get() = AppHost.app
    private val dao get() = AppHost.db.recurringDao()
    private val book = "b80e71bi66xn6mu4r3uxe640b001"
    private val savings = "b80e71bi66xn6mu4r3uxe640b002"
    private val food = "${DataUtil.DEFAULT_UUID}c001"
    private val salary = "${DataUtil.DEFAULT_UUID}c021"

    @Before
    fun setUp() {
        AppHost.reset()
        runBlocking {
            AppHost.db.bookDao().insertBook(BookEntity("Basic", 0, 0, 143, 1, 0, book))
            AppHost.db.bookDao().insertBook(BookEntity("Savings", 1, 1, 143, 2, 0, savings))
            AppHost.db.categoryDao().insertCategories(DataUtil.categoriesList)
            AppHost.db.categoryDao().insertSubcategories(DataUtil.subcategoriesList)
            AppHost.db.currencyDao().insertCurrencies(DataUtil.currenciesList)
            PrefUtil.getInstance(app).putString("BOOK_ID", book)
        }
    }

    /**
     * Polls up to 50 times with 100 ms settles, then asserts once more so that a condition never
     * reached fails with a message.
     */
    private fun waitFor(check: () -> Boolean) {
        repeat(50) { if (check()) return; AppHost.settle(100) }
        assertTrue("condition not reached", check())
    }

    /**
     * The type extra picks the form's mode: 0 for expenses and incomes, where income comes from
     * the category's own type of 1, and 2 for transfers.
     */
    private fun form(type: Int): AddRecurringActivity =
        AppHost.open(Intent(app, AddRecurringActivity::class.java).putExtra("type", type))

    /** Clicks [viewId] and answers the screen it started with [data]. */
    private fun answer(form: Activity, viewId: Int, data: Intent) {
        // The started screen is never opened; data is delivered as its result at once, so what is
        // tested is how the form handles that result.
        form.findViewById<View>(viewId)!!.performClick()
        shadowOf(form).receiveResult(shadowOf(form).nextStartedActivity, Activity.RESULT_OK, data)
        AppHost.settle()
    }

    /** Clicks [viewId], turns the bottom sheet's picker to [value] and presses done. */
    private fun pick(form: AppCompatActivity, viewId: Int, tag: String, value: Int) {
        // The sheet is found by tag after the click settles, its picker value is set directly, and
        // done confirms it. The until option and until number both use the DATE_PICKER tag.
        form.findViewById<View>(viewId)!!.performClick()
        AppHost.settle()
        val sheet = (form.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView()
        sheet.findViewById<NumberPicker>(R.id.picker)!!.value = value
        sheet.findViewById<View>(R.id.doneView)!!.performClick()
        AppHost.settle()
    }

    /**
     * Waits for both a stored entity and the form finishing, since the save completes
     * asynchronously.
     */
    private fun save(form: Activity) {
        form.findViewById<View>(R.id.saveLabel)!!.performClick()
        waitFor { runBlocking { dao.getRecurringEntities() }.isNotEmpty() && form.isFinishing }
    }

    /**
     * single also checks that exactly one entity was stored.
     */
    private fun saved() = runBlocking { dao.getRecurringEntities() }.single()

    /** Stores a daily expense that started [daysAgo] days ago, with its due records, as the form does. */
    private fun storeDaily(daysAgo: Int): RecurringEntity = runBlocking {
        val start = Calendar.getInstance().apply { add(Calendar.DATE, -daysAgo) }.timeInMillis
        val entity = RecurringEntity(amount = 700, bookId = book, categoryId = food, repeat = 1, repeatStep = 1, date = start)
        RecurringUtil.addRecord(app, entity, 1).also { dao.insertRecurring(it) }
    }

    @Test
    fun createsMonthlyExpenseForThreePaymentsWithReminder() {
        val form = form(0)
        answer(form, R.id.amountView, Intent().putExtra("amount", 1500L))
        answer(form, R.id.categoryView, Intent().putExtra("categoryId", food).putExtra("type", 0))
        pick(form, R.id.repeatView, "PERIOD_PICKER", DataUtil.RecurringType.MONTHLY.value)
        // Option 2 limits the entry by a count, which the next pick sets to 3, shown as "3 times".
        pick(form, R.id.untilOptionView, "DATE_PICKER", 2)
        pick(form, R.id.untilNumberView, "DATE_PICKER", 3)
        pick(form, R.id.reminderView, "PERIOD_PICKER", 2)
        assertEquals("3 times", form.findViewById<TextView>(R.id.untilNumberLabel)!!.text.toString())
        save(form)

        val r = saved()
        // The picked values come back as stored: repeat 3, until 2, untilExtra 3 and reminder 2.
        assertEquals(listOf(1500L, 0, 3, 2, 3L, 2, food), listOf(r.amount, r.type, r.repeat, r.until, r.untilExtra, r.reminder, r.categoryId))
        // Starting today, the first payment is due at once.
        assertEquals(1, r.triggerCount)
        // The first generated record is recordId + 1 and holds the full amount.
        assertEquals(1500L, runBlocking { AppHost.db.recordDao().getRecordEntityById(r.recordId + 1) }!!.amount)
    }

    @Test
    fun createsWeeklyIncomeOnAChosenWeekdayUntilADate() {
        val form = form(0)
        answer(form, R.id.amountView, Intent().putExtra("amount", 90000L))
        answer(form, R.id.categoryView, Intent().putExtra("categoryId", salary).putExtra("type", 1))
        pick(form, R.id.repeatView, "PERIOD_PICKER", DataUtil.RecurringType.WEEKLY.value)
        val days = listOf(R.id.sunView, R.id.monView, R.id.tueView, R.id.wedView, R.id.thuView, R.id.friView, R.id.satView)
        // DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting one gives an index into days,
        // which starts at sunView.
        val today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1
        form.findViewById<View>(days[today])!!.performClick()
        // % 7 wraps Saturday, index 6, round to Sunday, index 0. The expected set below holds only
        // tomorrow, so the first click leaves today unselected.
        form.findViewById<View>(days[(today + 1) % 7])!!.performClick()
        pick(form, R.id.untilOptionView, "DATE_PICKER", 1)
        pick(form, R.id.reminderView, "PERIOD_PICKER", 1)
        save(form)

        val r = saved()
        assertEquals(listOf(1, 2, ConvertUtil.encodedWeekdays(setOf((today + 1) % 7)), 1, 1), listOf(r.type, r.repeat, r.repeatExtra, r.until, r.reminder))
        // untilExtra holds the chosen end date, which must be later than the start.
        assertTrue(r.untilExtra > r.date)
        // Only tomorrow's weekday is chosen, so nothing is due yet.
        assertEquals(0, r.triggerCount)
    }

    @Test
    fun createsYearlyTransferForeverWithFee() {
        val form = form(2)
        answer(form, R.id.amountView, Intent().putExtra("amount", 5000L))
        // The fee arrives as the amount extra of a second result, delivered through the fee label.
        answer(form, R.id.feeLabel, Intent().putExtra("amount", 100L))
        form.findViewById<View>(R.id.toLedgerView)!!.performClick()
        AppHost.settle()
        (form.supportFragmentManager.findFragmentByTag("LEDGER_PICKER") as LedgerPickerDialog).onItemClick!!.invoke(savings)
        pick(form, R.id.repeatView, "PERIOD_PICKER", DataUtil.RecurringType.YEARLY.value)
        save(form)

        val r = saved()
        assertEquals(listOf(2, 4, 0, savings), listOf(r.type, r.repeat, r.until, r.toBookId))
        // The first occurrence is saved at once as a transfer at recordId + 1, with the same
        // amount on both sides.
        val transfer = runBlocking { AppHost.db.recordDao().getTransferEntityById(r.recordId + 1) }!!
        assertEquals(listOf(5000L, 5000L, 100L, book, savings), listOf(transfer.fAmount, transfer.tAmount, transfer.fee, transfer.fBookId, transfer.tBookId))
    }

    @Test
    fun appStartCreatesTheRecordsDueSinceTheLastRun() {
        // Inserted without addRecord, so no records exist yet for the three past days or today.
        val entity = runBlocking {
            val start = Calendar.getInstance().apply { add(Calendar.DATE, -3) }.timeInMillis
            RecurringEntity(amount = 700, bookId = book, categoryId = food, repeat = 1, repeatStep = 1, date = start)
                .also { dao.insertRecurring(it) }
        }
        // From the launcher, MainActivity routes to HomeActivity, which brings the entries up to date.
        AppHost.open<MainActivity>(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, MainActivity::class.java.name))
        // Robolectric only records the launch, so the HomeActivity that MainActivity started is
        // opened by hand.
        AppHost.open<HomeActivity>(shadowOf(app).nextStartedActivity)
        // Catch-up covers three days ago, two days ago, yesterday and today, making four records,
        // each at recordId + 1 to + 4.
        waitFor { saved().triggerCount == 4 }
        val records = (1..4).map { runBlocking { AppHost.db.recordDao().getRecordEntityById(entity.recordId + it) } }
        assertTrue(records.all { it?.amount == 700L })
    }

    @Test
    fun listOpensDetailWithUpcomingDateAndHistory() {
        val entity = storeDaily(3)
        val list = AppHost.open<RecurringActivity>(Intent(app, RecurringActivity::class.java))
        val rows = list.findViewById<RecyclerView>(R.id.recyclerView)!!
        // The only row is the entry stored above; clicking it starts the detail screen.
        rows.getChildAt(0).performClick()
        val detail = AppHost.next<RecurringDetailActivity>()!!
        val history = detail.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Header, upcoming date, then the four generated records.
        assertEquals(6, history.adapter!!.itemCount)
        // Position 5 is the last generated record; scrolling binds it before its holder is read.
        history.scrollToPosition(5)
        AppHost.settle()
        history.findViewHolderForAdapterPosition(5)!!.itemView.findViewById<View>(R.id.detailView)!!.performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(DetailActivity::class.java.name, opened.component!!.className)
        // The opened record id starts with recordId, which is how generated records are named.
        assertTrue(opened.getStringExtra("id")!!.startsWith(entity.recordId))
    }

    @Test
    fun detailEditsTheEntry() {
        // Starting today, one record is made at once.
        val entity = storeDaily(0)
        val detail = AppHost.open<RecurringDetailActivity>(Intent(app, RecurringDetailActivity::class.java).putExtra("id", entity.id))
        shadowOf(detail).clickMenuItem(R.id.menu_edit)
        val form = AppHost.next<AddRecurringActivity>()!!
        // The stored 700 is in hundredths, so the label shows 7.
        assertTrue(form.findViewById<TextView>(R.id.amountLabel)!!.text.contains("7"))
        answer(form, R.id.amountView, Intent().putExtra("amount", 800L))
        form.findViewById<View>(R.id.saveLabel)!!.performClick()
        waitFor { saved().amount == 800L }
        // Editing the amount leaves the repeat setting and the single due record as they were.
        assertEquals(listOf(1, 1), listOf(saved().repeat, saved().triggerCount))
    }

    @Test
    fun deleteKeepsOrRemovesTheRecordsAsChosen() {
        // Each entity started yesterday, so it has records at recordId + 1 and + 2.
        val kept = storeDaily(1)
        val cleared = storeDaily(1)
        for ((entity, clear) in listOf(kept to false, cleared to true)) {
            val detail = AppHost.open<RecurringDetailActivity>(Intent(app, RecurringDetailActivity::class.java).putExtra("id", entity.id))
            shadowOf(detail).clickMenuItem(R.id.menu_delete)
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            // The dialog's checkbox decides whether the generated records go too; the loop deletes
            // the first entity with it cleared and the second with it checked.
            dialog.findViewById<CheckBox>(R.id.checkbox)!!.isChecked = clear
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        }
        waitFor { runBlocking { dao.getRecurringEntities() }.isEmpty() }
        // Record + 2 is today's record for each entity; a status of 1 marks it deleted while the
        // row remains.
        val status = { e: RecurringEntity -> runBlocking { AppHost.db.recordDao().getRecordEntityById(e.recordId + 2) }!!.status }
        waitFor { status(cleared) == 1 }
        // When the box is left clear, the records keep status 0 after their entity is gone.
        assertEquals(0, status(kept))
    }
}
