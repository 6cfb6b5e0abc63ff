/*
 * Drives the record screens under Robolectric from end to end. Each test seeds two ledgers, the
 * default categories and the currencies, then opens a screen through AppHost. It works the screen
 * through its views, keypad and bottom sheets, and finally reads the database, preferences,
 * notifications or WorkManager to check what was saved. Every helper follows a click with
 * AppHost.settle so that posted work runs before the next step, and saves that finish off the main
 * thread are polled with waitFor rather than asserted at once. Screens that a form starts for a
 * result are opened by hand from its next started intent, and their result is delivered back with
 * receiveResult.
 */
package com.pelvato.moneyledgers.records

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.pelvato.moneyledgers.AppHost
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.activity.AddNoteActivity
import com.pelvato.moneyledgers.activity.AddRecordActivity
import com.pelvato.moneyledgers.activity.AddTransferActivity
import com.pelvato.moneyledgers.activity.AmountActivity
import com.pelvato.moneyledgers.activity.DetailActivity
import com.pelvato.moneyledgers.activity.ExchangeRateActivity
import com.pelvato.moneyledgers.activity.MainActivity
import com.pelvato.moneyledgers.activity.PendingTransactionActivity
import com.pelvato.moneyledgers.activity.TransferActivity
import com.pelvato.moneyledgers.adapter.AddRecordAdapter
import com.pelvato.moneyledgers.adapter.CurrencyAdapter
import com.pelvato.moneyledgers.adapter.LedgerDialogPickerAdapter
import com.pelvato.moneyledgers.adapter.PendingTransactionAdapter
import com.pelvato.moneyledgers.database.entity.BookEntity
import com.pelvato.moneyledgers.database.entity.BudgetV2Entity
import com.pelvato.moneyledgers.database.entity.CurrencyEntity
import com.pelvato.moneyledgers.database.entity.RecordEntity
import com.pelvato.moneyledgers.database.entity.RecurringEntity
import com.pelvato.moneyledgers.database.entity.TransferEntity
import com.pelvato.moneyledgers.database.pojo.Book
import com.pelvato.moneyledgers.database.pojo.Category
import com.pelvato.moneyledgers.database.pojo.RecordDaySummary
import com.pelvato.moneyledgers.database.pojo.RecurringTempRecord
import com.pelvato.moneyledgers.database.pojo.Subcategory
import com.pelvato.moneyledgers.fragment.AddRecordExpenseFragment
import com.pelvato.moneyledgers.fragment.AddRecordIncomeFragment
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.PrefUtil
import java.io.File
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/** Records: add, edit, duplicate, view and delete expenses, incomes and transfers. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class RecordsTest {
    /**
     * Both are getters rather than stored values, so each use reads AppHost again and sees the app
     * and database that exist after the reset in setUp.
     */
    private val app get() = AppHost.app
    private val db get() = AppHost.db
    /**
     * Fixed ledger ids let tests pick a ledger by id and compare saved bookId and fBookId/tBookId
     * values against it.
     */
    private val book = "b80e71bi66xn6mu4r3uxe640b001"
    private val savings = "b80e71bi66xn6mu4r3uxe640b002"
    /**
     * Built on DataUtil.DEFAULT_UUID so they match ids in the seeded default category lists;
     * tapGrid finds the food and salary tiles by these ids, and breakfast is matched the same way
     * among the subcategories.
     */
    private val food = "${DataUtil.DEFAULT_UUID}c001"
    private val salary = "${DataUtil.DEFAULT_UUID}c021"
    private val breakfast = "b80e71bi66xn6mu4r3uxe640sc01"

    @Before
    fun setUp() {
        // The reset runs before any seeding so that the inserts and preferences below land in the
        // database and app AppHost holds after the reset.
        AppHost.reset()
        runBlocking {
            db.bookDao().insertBook(BookEntity("Basic", 0, 0, 143, 1, 0, book))
            db.bookDao().insertBook(BookEntity("Savings", 1, 1, 143, 2, 0, savings))
            db.categoryDao().insertCategories(DataUtil.categoriesList)
            db.categoryDao().insertSubcategories(DataUtil.subcategoriesList)
            db.currencyDao().insertCurrencies(DataUtil.currenciesList)
            // The add form opens on the ledger stored under BOOK_ID, so Basic is the default
            // unless a test rewrites this key before opening the form, as the first test does with
            // savings.
            PrefUtil.getInstance(app).putString("BOOK_ID", book)
            PrefUtil.getInstance(app).putInt("BOOK_CURRENCY", 143)
            PrefUtil.getInstance(app).putInt("SHOW_SUBCATEGORY", 1)
        }
    }

    // AppHost.reset starts the startup initializers in no fixed order; a process lifecycle left
    // started here would stop inside them before WorkManager exists, so it is stopped now.
    @After
    fun tearDown() = (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).handleLifecycleEvent(Lifecycle.Event.ON_STOP)

    /**
     * Checks up to 50 times, settling 100 ms between tries, then checks once more inside
     * assertTrue, so a condition that never holds fails with a message instead of passing
     * silently. For example, a save that lands after three settles returns on the fourth check.
     */
    private fun waitFor(check: () -> Boolean) {
        repeat(50) { if (check()) return; AppHost.settle(100) }
        assertTrue("condition not reached", check())
    }

    /**
     * Each id must resolve to a view that is shown: the !! and the isShown assertion make a
     * missing or hidden key fail here rather than be clicked for nothing. Settling after every
     * click lets one key's effect finish before the next key is pressed.
     */
    private fun click(activity: Activity, vararg ids: Int) = ids.forEach {
        val view = activity.findViewById<View>(it)!!
        assertTrue("not shown", view.isShown)
        view.performClick()
        AppHost.settle()
    }

    /** Types [keys] on the screen's keypad: digits, "." and "+". */
    private fun type(activity: Activity, keys: String) = keys.forEach {
        // Digits are looked up by resource name at run time, so '7' resolves to key7View; only '.'
        // and '+' have fixed ids.
        click(activity, when (it) {
            '.' -> R.id.keyDotView
            '+' -> R.id.keySumView
            else -> activity.resources.getIdentifier("key${it}View", "id", app.packageName)
        })
    }

    /**
     * Works for any TextView, including EditText, so it also reads typed descriptions back.
     */
    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

    /** Taps row [index] of the list [rv]. */
    private fun tap(rv: RecyclerView, index: Int) {
        // Scrolling and settling first makes the row bind, so findViewHolderForAdapterPosition
        // returns a holder even for a row that starts off screen.
        rv.scrollToPosition(index)
        AppHost.settle()
        // The click goes to the row's wrapperView when the row has one, and to the row itself
        // otherwise.
        val row = rv.findViewHolderForAdapterPosition(index)!!.itemView
        (row.findViewById<View>(R.id.wrapperView) ?: row).performClick()
        AppHost.settle()
    }

    /** Taps the tile of the category grid on the page of [page] type that [match] finds. */
    private fun tapGrid(form: AddRecordActivity, page: Class<*>, match: (Any?) -> Boolean) {
        // single fails the test if the pager holds no fragment of that class or holds more than
        // one.
        val fragment = form.supportFragmentManager.fragments.single { page.isInstance(it) }
        val rv = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        // When match finds nothing, indexOfFirst gives -1 and the test fails inside tap instead of
        // tapping some other tile.
        tap(rv, (rv.adapter as AddRecordAdapter).list.indexOfFirst(match))
    }

    /** Clicks [viewId] and picks [ledger] in the ledger sheet it opens. */
    private fun pickLedger(activity: AppCompatActivity, viewId: Int, ledger: String) {
        // The sheet is looked up by its LEDGER_PICKER tag only after the click has settled. The
        // row is then found by Book id, so any items in the adapter list that are not Book are
        // passed over.
        click(activity, viewId)
        val rv = sheet(activity, "LEDGER_PICKER").findViewById<RecyclerView>(R.id.recyclerView)!!
        tap(rv, (rv.adapter as LedgerDialogPickerAdapter).list.indexOfFirst { it is Book && it.id == ledger })
    }

    /**
     * The cast fails if no dialog fragment with that tag is showing, and requireView fails if it
     * has no view yet.
     */
    private fun sheet(activity: AppCompatActivity, tag: String) =
        (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView()

    /** Clicks [viewId], lets [act] work on the screen it started and hands that screen's result back. */
    private fun <T : Activity> through(form: Activity, viewId: Int, act: (T) -> Unit) {
        // Robolectric does not run a started activity on its own. This helper therefore takes the
        // intent the form started, opens it through AppHost and lets act drive it. It then copies
        // that screen's result code and data back to the form.
        click(form, viewId)
        val intent = shadowOf(form).nextStartedActivity
        val screen = AppHost.open<T>(intent)
        act(screen)
        // Requires act to have ended the screen, as its done or back key would, before its result
        // is read.
        assertTrue(screen.isFinishing)
        // The same intent object is passed back so the result matches the form's pending request
        // for it.
        shadowOf(form).receiveResult(intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        AppHost.settle()
    }

    /**
     * Opens the add form with no extras, which is the plain add path.
     */
    private fun form(): AddRecordActivity = AppHost.open(Intent(app, AddRecordActivity::class.java))

    /**
     * The tests use this list to count and inspect what the screens saved.
     */
    private fun records() = runBlocking { db.syncDao().getRecords() }

    /**
     * Inserts a record straight into the database, without the form, and returns the entity so
     * that its id can be used. Amounts are kept in hundredths: 1250 shows as "12.5" on the edit
     * form.
     */
    private fun store(amount: Long, memo: String) = RecordEntity(
        amount, currency = -1, categoryId = food, subcategoryId = breakfast, bookId = book, memo = memo
    ).also { runBlocking { db.recordDao().insertRecord(it) } }

    /** Opens the detail screen of record [id] and the screen its menu item [item] starts. */
    private fun <T : Activity> fromDetail(id: String, item: Int, detail: Class<*> = DetailActivity::class.java): T {
        // Opens the detail screen for the id and clicks the menu item, then returns the activity
        // that click started. The detail class defaults to DetailActivity; transfers pass
        // TransferActivity.
        val screen = AppHost.open<Activity>(Intent(app, detail).putExtra("id", id))
        shadowOf(screen).clickMenuItem(item)
        return AppHost.next<T>()!!
    }

    /**
     * Reads the message of the most recent AlertDialog and fails if none has been shown.
     */
    private fun message() = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString()

    @Test
    fun addsExpenseWithCategorySubcategoryDescriptionDateAndLedger() {
        // Setting savings before the form opens makes it the form's ledger, which the bookId check
        // below confirms.
        runBlocking { PrefUtil.getInstance(app).putString("BOOK_ID", savings) }
        val form = form()
        tapGrid(form, AddRecordExpenseFragment::class.java) { it is Category && it.id == food }
        tapGrid(form, AddRecordExpenseFragment::class.java) { it is Subcategory && it.id == breakfast }
        // The keypad keeps two decimals as an integer, so "12.5" is saved as 1250.
        type(form, "12.5")
        form.findViewById<EditText>(R.id.descriptionEditText)!!.setText("Bagel")
        click(form, R.id.keyDateView)
        // The picker is set directly and confirmed through the sheet's done view; the label then
        // shows month and day as "03/05".
        sheet(form, "DATE_PICKER").findViewById<DatePicker>(R.id.datePicker)!!.updateDate(2024, Calendar.MARCH, 5)
        sheet(form, "DATE_PICKER").findViewById<View>(R.id.doneView)!!.performClick()
        assertEquals("03/05", text(form, R.id.dateLabel))
        click(form, R.id.keyDoneView)
        // The save finishes asynchronously, so the test polls before reading.
        waitFor { records().isNotEmpty() }

        val r = runBlocking { db.recordDao().getRecordById(records().single().id) }
        // The type column holds 0 for this expense.
        assertEquals(listOf(1250L, food, breakfast, savings, "Bagel", 0), listOf(r.amount, r.categoryId, r.subcategoryId, r.bookId, r.memo, r.type))
        // Only the day of the month is compared, not the year or the time.
        assertEquals(5, Calendar.getInstance().apply { timeInMillis = r.date }.get(Calendar.DAY_OF_MONTH))
        assertTrue(form.isFinishing)
    }

    @Test
    fun expenseDatedBefore1970KeepsItsDate() {
        val form = form()
        tapGrid(form, AddRecordExpenseFragment::class.java) { it is Category && it.id == food }
        type(form, "8")
        click(form, R.id.keyDateView)
        // June 1969 lies before the epoch, so its time in milliseconds is negative; the test
        // checks that the year survives the form and the database.
        sheet(form, "DATE_PICKER").findViewById<DatePicker>(R.id.datePicker)!!.updateDate(1969, Calendar.JUNE, 15)
        sheet(form, "DATE_PICKER").findViewById<View>(R.id.doneView)!!.performClick()
        click(form, R.id.keyDoneView)
        waitFor { records().isNotEmpty() }
        val date = runBlocking { db.recordDao().getRecordById(records().single().id) }.date
        assertEquals(1969, Calendar.getInstance().apply { timeInMillis = date }.get(Calendar.YEAR))
    }

    @Test
    fun formWithoutLedgersAsksToSignIn() {
        // Deleting every book row with raw SQL leaves the form with no ledger, and the form
        // answers that with the sign-in dialog.
        db.openHelper.writableDatabase.execSQL("DELETE FROM book")
        val form = form()
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
        // One more settle after the dialog appears lets work posted after show run before its
        // message and button colour are read.
        AppHost.settle()
        assertEquals(app.getString(R.string.please_sign_in), message())
        // The dialog's colouring runs to the end: the OK button takes the colour the form passes.
        assertEquals(ConvertUtil.toColor(R.attr.colorPrimaryText, form),
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).currentTextColor)
    }

    @Test
    fun addsIncomeOnTheIncomeTab() {
        val form = form()
        // Page 0 of the pager is the income tab; the transfer tests use page 2.
        form.findViewById<ViewPager>(R.id.viewPager)!!.currentItem = 0
        AppHost.settle()
        tapGrid(form, AddRecordIncomeFragment::class.java) { it is Category && it.id == salary }
        // "3000" is saved as 300000 in hundredths.
        type(form, "3000")
        click(form, R.id.keyDoneView)
        waitFor { records().isNotEmpty() }
        val r = runBlocking { db.recordDao().getRecordById(records().single().id) }
        assertEquals(listOf(300000L, salary, DataUtil.RecordType.INCOME.value), listOf(r.amount, r.categoryId, r.type))
    }

    @Test
    fun addsTransferBetweenLedgersWithFee() {
        val form = form()
        form.findViewById<ViewPager>(R.id.viewPager)!!.currentItem = 2
        AppHost.settle()
        // Only the destination is picked; the source stays on the form's default ledger, Basic.
        pickLedger(form, R.id.toImageView, savings)
        type(form, "50")
        // The fee is entered on its own AmountActivity, where typing "2" comes back as 200.
        through<AmountActivity>(form, R.id.feeView) { type(it, "2"); click(it, R.id.keyDoneView) }
        click(form, R.id.keyDoneView)
        waitFor { runBlocking { db.syncDao().getTransfers() }.isNotEmpty() }
        val t = runBlocking { db.syncDao().getTransfers() }.single()
        // Both sides hold the typed 5000, and the fee is stored apart from them.
        assertEquals(listOf(5000L, 5000L, 200L, book, savings), listOf(t.fAmount, t.tAmount, t.fee, t.fBookId, t.tBookId))
    }

    @Test
    fun editsExpenseFromItsDetail() {
        val stored = store(1250, "Bagel")
        // The edit form opens filled in, and the stored 1250 shows as "12.5".
        val form = fromDetail<AddRecordActivity>(stored.id, R.id.menu_edit)
        assertEquals("12.5", text(form, R.id.amountLabel))
        // One escape press for each of the four characters of "12.5" clears the amount, so typing
        // 8 then gives 800.
        repeat(4) { click(form, R.id.keyEscView) }
        type(form, "8")
        form.findViewById<EditText>(R.id.descriptionEditText)!!.setText("Toast")
        click(form, R.id.keyDoneView)
        // Editing updates the existing row instead of adding one, so single() still holds and the
        // id stays the same.
        waitFor { records().single().amount == 800L }
        assertEquals(listOf(stored.id, "Toast", food, breakfast), records().single().run { listOf(id, memo, categoryId, subcategoryId) })
    }

    @Test
    fun duplicatesExpenseFromItsDetailWithNewAmount() {
        val stored = store(1250, "Bagel")
        // The copy carries the description over, but the assertion below expects only the newly
        // typed "3" (300), so its amount starts empty.
        val form = fromDetail<AddRecordActivity>(stored.id, R.id.menu_duplicate)
        assertEquals("Bagel", text(form, R.id.descriptionEditText))
        type(form, "3")
        click(form, R.id.keyDoneView)
        // The duplicate is a new row, so two records exist afterwards.
        waitFor { records().size == 2 }
        val copy = records().single { it.id != stored.id }
        assertEquals(listOf(300L, food, breakfast, "Bagel"), listOf(copy.amount, copy.categoryId, copy.subcategoryId, copy.memo))
    }

    @Test
    fun detailShowsRecord() {
        val stored = store(1250, "Bagel")
        val detail = AppHost.open<DetailActivity>(Intent(app, DetailActivity::class.java).putExtra("id", stored.id))
        assertEquals("Bagel", text(detail, R.id.descriptionLabel))
        // contains is used because the label shows more than the bare number.
        assertTrue(text(detail, R.id.amountLabel).contains("12.5"))
        assertEquals("Basic", text(detail, R.id.ledgerLabel))
        // startsWith allows text after the category name on the label.
        assertTrue(text(detail, R.id.categoryLabel).startsWith(app.getString(R.string.category_food)))
    }

    @Test
    fun deletesRecordFromDetail() {
        val stored = store(1250, "Bagel")
        val detail = AppHost.open<DetailActivity>(Intent(app, DetailActivity::class.java).putExtra("id", stored.id))
        // Confirming the dialog's positive button performs the delete.
        shadowOf(detail).clickMenuItem(R.id.menu_delete)
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The delete sets status to 1 and keeps the row, which is why single() still finds it.
        waitFor { records().single().status == 1 }
        assertTrue(detail.isFinishing)
    }

    @Test
    fun calculatorAddsBeforeReturningAmount() {
        // Starts the calculator with a zero amount so it shows only what the test types.
        val amount = AppHost.open<AmountActivity>(
            Intent(app, AmountActivity::class.java).putExtra("amount", 0L).putExtra("currency", 143).putExtra("type", 2)
        )
        type(amount, "12+3")
        assertEquals("12+3", text(amount, R.id.amountLabel))
        // While an expression is pending, the done key reads "=". The first press evaluates 12+3
        // to 15, and the second returns 1500 in hundredths.
        assertEquals("=", text(amount, R.id.keyDoneLabel))
        click(amount, R.id.keyDoneView)
        assertEquals("15", text(amount, R.id.amountLabel))
        click(amount, R.id.keyDoneView)
        assertEquals(1500L, shadowOf(amount).resultIntent.getLongExtra("amount", 0))
    }

    /** Runs [block] with the device set to French, which groups thousands with a no-break space. */
    private fun inFrench(block: () -> Unit) {
        // The previous default locale is restored in finally, even when block throws, so later
        // tests keep their own locale.
        val default = Locale.getDefault()
        Locale.setDefault(Locale.FRANCE)
        try { block() } finally { Locale.setDefault(default) }
    }

    @Test
    fun amountPadReturnsAThousandsAmountInFrench() = inFrench {
        // 123456 is 1234.56, a value that French formatting groups. Pressing done without typing
        // anything must give back the same number after it has been formatted and parsed.
        val amount = AppHost.open<AmountActivity>(
            Intent(app, AmountActivity::class.java).putExtra("amount", 123456L).putExtra("currency", 143).putExtra("type", 2)
        )
        click(amount, R.id.keyDoneView)
        assertEquals(123456L, shadowOf(amount).resultIntent.getLongExtra("amount", 0))
    }

    @Test
    fun editsAThousandsExpenseInFrench() = inFrench {
        // Checks the same round trip on the edit form: only the memo changes, and the amount must
        // stay 123456.
        val stored = store(123456, "Rent")
        val form = fromDetail<AddRecordActivity>(stored.id, R.id.menu_edit)
        form.findViewById<EditText>(R.id.descriptionEditText)!!.setText("Loyer")
        click(form, R.id.keyDoneView)
        waitFor { records().single().memo == "Loyer" }
        assertEquals(123456L, records().single().amount)
    }

    @Test
    fun setsRateForForeignCurrencyExpense() {
        // Signs in with a Google credential built from a plain token before the form opens, so
        // this foreign-currency flow runs with an account.
        Firebase.auth.signInWithCredential(GoogleAuthProvider.getCredential("token", null))
        val form = form()
        tapGrid(form, AddRecordExpenseFragment::class.java) { it is Category && it.id == food }
        type(form, "10")
        click(form, R.id.codeView)
        val rv = sheet(form, "CURRENCY_PICKER").findViewById<RecyclerView>(R.id.recyclerView)!!
        // The currency row is chosen by its code, skipping any list items that are not
        // CurrencyEntity.
        tap(rv, (rv.adapter as CurrencyAdapter).list.indexOfFirst { it is CurrencyEntity && it.code == "EUR" })
        assertEquals("EUR", text(form, R.id.codeLabel))
        // Typing "15" on the rate screen gives the rate 1.5 shown on the form as " x 1.5".
        through<ExchangeRateActivity>(form, R.id.currencyView) { type(it, "15"); click(it, R.id.saveLabel) }
        assertEquals(" x 1.5", text(form, R.id.currencyRateLabel))
        click(form, R.id.keyDoneView)
        waitFor { records().isNotEmpty() }
        // The typed 10 stays in the picked currency as 1500 in hundredths, and currency and rate
        // are saved beside it.
        assertEquals(listOf(1500L, 45, 1.5f), records().single().run { listOf(amount, currency, rate) })
    }

    @Test
    fun longMemoComesBackFromNoteScreen() {
        // The note is longer than the form shows: its label gives a character count, and the text
        // is saved in the note field rather than in memo.
        val memo = "Breakfast with the team before the quarterly review, paid by card."
        val form = form()
        tapGrid(form, AddRecordExpenseFragment::class.java) { it is Category && it.id == food }
        through<AddNoteActivity>(form, R.id.noteView) {
            it.findViewById<EditText>(R.id.noteEditText)!!.setText(memo)
            // The back press is what finishes the note screen here, and through requires that
            // before it hands the note back.
            it.onBackPressedDispatcher.onBackPressed()
        }
        assertEquals(app.getString(R.string.num_character, memo.length), text(form, R.id.noteLabel))
        type(form, "7")
        click(form, R.id.keyDoneView)
        waitFor { records().isNotEmpty() }
        assertEquals(memo, records().single().note)
    }

    @Test
    fun listsPendingRecurringEntriesOfPeriod() {
        // The entry repeats daily from tomorrow, and the period runs from now to five days later.
        // Occurrences fall at +1 to +5 days, yet the test expects four rows, so one at exactly
        // endDate is not listed.
        val day = 24 * 3600 * 1000L
        val now = System.currentTimeMillis()
        runBlocking {
            db.recurringDao().insertRecurring(RecurringEntity(amount = 700, bookId = book, categoryId = food, repeat = 1, repeatStep = 1, date = now + day))
        }
        val screen = AppHost.open<PendingTransactionActivity>(
            Intent(app, PendingTransactionActivity::class.java).putExtra("startDate", now).putExtra("endDate", now + 5 * day)
        )
        val rv = screen.findViewById<RecyclerView>(R.id.recyclerView)!!
        val rows = (rv.adapter as PendingTransactionAdapter).list.filterIsInstance<RecurringTempRecord>()
        assertEquals(List(4) { 700L }, rows.map { it.amount })
        // With rows present, the empty view is hidden.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.emptyView)!!.visibility)
    }

    @Test
    fun pendingDayHeaderSumsTheEntriesOfThatDay() {
        val day = 24 * 3600 * 1000L
        val now = System.currentTimeMillis()
        runBlocking {
            // Two entries fall on each same day, so every day header should sum 700 + 300 = 1000.
            db.recurringDao().insertRecurring(RecurringEntity(amount = 700, bookId = book, categoryId = food, repeat = 1, repeatStep = 1, date = now + day))
            db.recurringDao().insertRecurring(RecurringEntity(amount = 300, bookId = book, categoryId = food, repeat = 1, repeatStep = 1, date = now + day))
        }
        val screen = AppHost.open<PendingTransactionActivity>(
            Intent(app, PendingTransactionActivity::class.java).putExtra("startDate", now).putExtra("endDate", now + 3 * day)
        )
        val headers = (screen.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter as PendingTransactionAdapter).list
            .filterIsInstance<RecordDaySummary>()
        assertTrue(headers.isNotEmpty())
        // headers.map { 1000L } builds one expected 1000 for each header, so the list sizes match
        // whatever number of days is shown.
        assertEquals(headers.map { 1000L }, headers.map { it.expense })
    }

    @Test
    fun refusesEntriesTheCodeChecks() {
        val form = form()
        tapGrid(form, AddRecordExpenseFragment::class.java) { it is Category && it.id == food }
        // Done with no amount is refused with budget_amount_error.
        click(form, R.id.keyDoneView)
        assertEquals(app.getString(R.string.budget_amount_error), message())
        form.findViewById<ViewPager>(R.id.viewPager)!!.currentItem = 2
        AppHost.settle()
        pickLedger(form, R.id.fromImageView, book)
        type(form, "5")
        click(form, R.id.keyDoneView)
        // The transfer with Basic picked as its source is refused with transfer_book_error.
        assertEquals(app.getString(R.string.transfer_book_error), message())
        // Both refusals leave nothing saved and the form still open.
        assertTrue(records().isEmpty() && !form.isFinishing)
    }

    @Test
    fun editsTransferFromItsScreen() {
        // The transfer is inserted directly; its id opens TransferActivity, whose edit item starts
        // AddTransferActivity.
        val stored = TransferEntity(fee = 100, fAmount = 5000, tAmount = 5000, fBookId = book, tBookId = savings, memo = "Rent")
        runBlocking { db.recordDao().insertTransfer(stored) }
        val form = fromDetail<AddTransferActivity>(stored.id, R.id.menu_edit, TransferActivity::class.java)
        assertEquals(listOf("Basic", "Savings", "50"), listOf(text(form, R.id.fromNameLabel), text(form, R.id.toNameLabel), text(form, R.id.amountLabel)))
        // Typing appends to the filled-in "50", making 500, which is saved as 50000 on both sides
        // while fee and memo stay as they were.
        type(form, "0")
        click(form, R.id.keyDoneView)
        waitFor { runBlocking { db.syncDao().getTransfers() }.single().fAmount == 50000L }
        val t = runBlocking { db.syncDao().getTransfers() }.single()
        assertEquals(listOf(50000L, 100L, "Rent"), listOf(t.tAmount, t.fee, t.memo))
    }

    @Test
    fun addsTransferFromYenLedgerOnceItHasAnAmount() {
        // A third ledger is added; its id comes from the entity, so the test reads yen.id instead
        // of a fixed value.
        val yen = BookEntity("Yen", 2, 2, 68, 3)
        runBlocking { db.bookDao().insertBook(yen) }
        val form = AppHost.open<AddTransferActivity>(
            Intent(app, AddTransferActivity::class.java).putExtra("bookId", yen.id).putExtra("color", 2)
        )
        assertEquals("Yen", text(form, R.id.fromNameLabel))
        pickLedger(form, R.id.toImageView, book)
        click(form, R.id.keyDoneView)
        // As on the record form, a transfer with no amount is refused.
        assertEquals(app.getString(R.string.budget_amount_error), message())
        // A currency without fraction digits turns the dot key into "00".
        type(form, "9.")
        // "9" followed by the dot key gives 900, which is saved as 90000 in hundredths.
        assertEquals("900", text(form, R.id.amountLabel))
        click(form, R.id.keyDoneView)
        waitFor { runBlocking { db.syncDao().getTransfers() }.isNotEmpty() }
        assertEquals(listOf(yen.id, book, 90000L), runBlocking { db.syncDao().getTransfers() }.single().run { listOf(fBookId, tBookId, fAmount) })
    }

    @Test
    fun transferSavedFromAnotherLedgerSwitchesToIt() {
        // The form starts on savings while BOOK_ID still holds Basic from setUp.
        val form = AppHost.open<AddTransferActivity>(
            Intent(app, AddTransferActivity::class.java).putExtra("bookId", savings).putExtra("color", 1)
        )
        pickLedger(form, R.id.toImageView, book)
        type(form, "5")
        click(form, R.id.keyDoneView)
        waitFor { runBlocking { db.syncDao().getTransfers() }.isNotEmpty() }
        // After the save, the preference is expected to switch to the ledger the transfer was made
        // from.
        waitFor { runBlocking { PrefUtil.getInstance(app).getStringFlow("BOOK_ID").first() } == savings }
    }

    @Test
    fun savingSignedInChecksInAlertsBudgetAndQueuesUpload() {
        Firebase.auth.signInWithCredential(GoogleAuthProvider.getCredential("token", null))
        // Notification permission is granted so that the budget alert can be posted and read back
        // from the shadow NotificationManager.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        runBlocking {
            // The budget takes the ledger id as its own id; the notification's budgetId extra is
            // checked against that id below.
            db.budgetDao().insertBudget(BudgetV2Entity(1000, 2, book, alert100 = 1, creationDate = System.currentTimeMillis()).apply { id = book })
        }
        val form = form()
        tapGrid(form, AddRecordExpenseFragment::class.java) { it is Category && it.id == food }
        type(form, "12.5")
        click(form, R.id.keyDoneView)
        // The check-in and the upload follow the insert on a background thread.
        waitFor { records().isNotEmpty() && runBlocking { db.syncDao().getCheckIn() }.isNotEmpty() }

        // Exactly one notification must exist, and its content intent must open MainActivity
        // carrying the budget id.
        val alert = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        val target = shadowOf(alert.contentIntent).savedIntent
        assertEquals(listOf(MainActivity::class.java.name, book), listOf(target.component!!.className, target.getStringExtra("budgetId")))
        // A single save leads to exactly one check-in.
        assertEquals(1, runBlocking { db.syncDao().getCheckIn() }.size)
        // The upload is queued as WorkManager work tagged UPLOAD_WORKER, and it counts only while
        // ENQUEUED.
        assertTrue(WorkManager.getInstance(app).getWorkInfosByTag("UPLOAD_WORKER").get().any { it.state == WorkInfo.State.ENQUEUED })
    }

    @Test
    fun attachesCameraPhotoThroughFileProviderAndUploadsIt() {
        // Registers FileProvider with Robolectric so that the content URI the form hands to the
        // camera can be opened for writing.
        Robolectric.buildContentProvider(FileProvider::class.java).create()
        Firebase.auth.signInWithCredential(GoogleAuthProvider.getCredential("token", null))
        val form = form()
        tapGrid(form, AddRecordExpenseFragment::class.java) { it is Category && it.id == food }
        type(form, "4")
        click(form, R.id.cameraView)
        // Item 1 of the chooser list is the option that starts the camera intent read below.
        shadowOf((ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView).performItemClick(1)
        val camera = shadowOf(form).nextStartedActivity
        // The camera intent's EXTRA_OUTPUT URI is where the photo must go, so an 8x8 JPEG is
        // written there by hand.
        val output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
        app.contentResolver.openOutputStream(output)!!.use {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        // A RESULT_OK result tells the form the photo was taken; the clear button then becomes
        // visible.
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, Intent())
        AppHost.settle()
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.photoClearView)!!.visibility)
        click(form, R.id.keyDoneView)
        // The upload fills image asynchronously, and localImage must name a file on disk.
        waitFor { records().singleOrNull()?.image?.isNotEmpty() == true }
        assertTrue(File(records().single().localImage).isFile)
    }
}
