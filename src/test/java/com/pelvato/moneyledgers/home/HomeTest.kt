/*
 * End-to-end Robolectric tests of the launch flow and the home screen's tabs. Each test resets
 * AppHost and seeds a ledger, records and settings directly into Room and PrefUtil. It then
 * launches MainActivity without drawing it and opens every activity it starts until none is left.
 * Finally it clicks views and checks the screen, the database, the preferences or which activity
 * was started. The activity controllers are kept so that tearDown can destroy them in reverse
 * order and run their delayed posts before the next test's reset.
 */
package com.pelvato.moneyledgers.home

import android.app.Activity
import android.content.Intent
import android.content.pm.ShortcutManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.pelvato.moneyledgers.AppHost
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.activity.AddBudgetActivity
import com.pelvato.moneyledgers.activity.AddRecordActivity
import com.pelvato.moneyledgers.activity.CategoryActivity
import com.pelvato.moneyledgers.activity.HomeActivity
import com.pelvato.moneyledgers.activity.MainActivity
import com.pelvato.moneyledgers.activity.ReportActivity
import com.pelvato.moneyledgers.activity.SetupCurrencyActivity
import com.pelvato.moneyledgers.activity.SignInActivity
import com.pelvato.moneyledgers.activity.WalkThroughActivity
import com.pelvato.moneyledgers.database.entity.BookEntity
import com.pelvato.moneyledgers.database.entity.CategoryEntity
import com.pelvato.moneyledgers.database.entity.RecordEntity
import com.pelvato.moneyledgers.fragment.HomeCalendarFragment
import com.pelvato.moneyledgers.fragment.HomeProfileFragment
import com.pelvato.moneyledgers.fragment.HomeTransactionFragment
import com.pelvato.moneyledgers.fragment.StatisticExpenseFragment
import com.pelvato.moneyledgers.fragment.StatisticIncomeFragment
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.PrefUtil
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.Calendar
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class HomeTest {
    /**
     * The id of the seeded ledger; it is also stored as BOOK_ID, so the screens read this book.
     */
    private val bookId = "b80e71bi66xn6mu4r3uxe640b001"
    /**
     * A book's currency is stored as an index into DataUtil.currenciesList, so USD is found by its
     * code.
     */
    private val usd = DataUtil.currenciesList.indexOfFirst { it.code == "USD" }
    /**
     * The first expense category and the first income category of the built-in list serve as food
     * and salary.
     */
    private val food = DataUtil.categoriesList.first { it.type == DataUtil.RecordType.EXPENSE.value }
    private val salary = DataUtil.categoriesList.first { it.type == DataUtil.RecordType.INCOME.value }
    /**
     * This is a getter rather than a stored value, because reset replaces the PrefUtil instance. A
     * cached instance would write to the previous test's store.
     */
    private val prefs get() = PrefUtil.getInstance(AppHost.app)

    @Before
    fun setUp() {
        AppHost.reset()
    }

    /**
     * Closes the screens, so nothing of this test (observers of the shared preference store, the
     * process lifecycle) reaches into the next one's fresh database and WorkManager.
     */
    @After
    fun tearDown() {
        // Reversed, so the screens started last are destroyed first, as a back stack unwinds.
        controllers.asReversed().forEach { it.pause().stop().destroy() }
        controllers.clear()
        // Runs what the destroyed screens posted within the next second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The default night mode is static, process-wide state; a test that stored a theme would
        // otherwise pass it on to the next test.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    /** The first run's ledger, categories and currencies (as sign-in creates them) and settings. */
    private fun seed(vararg records: RecordEntity, currency: Int = usd) = runBlocking {
        // firstRunOpensCurrencySetupOverHomeAndStoresTheChoice seeds currency 0 here and expects
        // the setup screen; every other test seeds USD.
        AppHost.db.bookDao().insertBook(BookEntity("Basic", 0, 0, currency, 1, 0, bookId))
        AppHost.db.categoryDao().insertCategories(DataUtil.categoriesList)
        AppHost.db.currencyDao().insertCurrencies(DataUtil.currenciesList)
        records.forEach { AppHost.db.recordDao().insertRecord(it) }
        // The settings the screens read: this ledger, weeks starting on Sunday and a month-long
        // period, so day(0) and day(1) fall in the current and the previous period.
        prefs.putString("BOOK_ID", bookId)
        prefs.putInt("DAY_OF_WEEK", DataUtil.WeekDay.SUNDAY.value)
        prefs.putInt("DATE_MODE", DataUtil.DateMode.MONTH.value)
    }

    /**
     * Example: monthsBack 1 and day 15 give noon on the 15th of last month. Noon keeps the time
     * away from midnight, and setting the day after moving the month gives the 15th even when
     * today is the 31st.
     */
    private fun day(monthsBack: Int, day: Int = 15) = Calendar.getInstance().apply {
        add(Calendar.MONTH, -monthsBack); set(Calendar.DAY_OF_MONTH, day); set(Calendar.HOUR_OF_DAY, 12)
    }.timeInMillis

    private fun record(amount: Long, category: CategoryEntity, date: Long) =
        RecordEntity(amount, categoryId = category.id, bookId = bookId, date = date)

    private val controllers = mutableListOf<ActivityController<out Activity>>()

    /**
     * With draw false the activity is created, started and resumed, but setup's visible step is
     * skipped.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent, draw: Boolean = true): T {
        val controller = Robolectric.buildActivity(type, intent).also { controllers += it }
        if (draw) controller.setup() else controller.create().start().resume()
        AppHost.settle()
        return controller.get()
    }

    /**
     * Starts MainActivity as the launcher does but without drawing it (its splash screen holds back
     * every frame until it finishes, which Robolectric's frame loop repeats forever), then opens
     * each screen it starts. Like AppHost.launch, but keeping the controllers for [tearDown].
     */
    private fun launch(action: String = Intent.ACTION_MAIN): Activity {
        // Only MainActivity is opened undrawn. Every activity it leads to is opened drawn.
        var front: Activity = open(MainActivity::class.java, Intent(action).setClass(AppHost.app, MainActivity::class.java), false)
        while (true) {
            // AppHost.started drains the record of started activities, so each pass sees only what
            // the screen opened last started. The last entry is the one in front. When none
            // remains, settle also runs the delayed posts.
            val next = AppHost.started().lastOrNull() ?: return front.also { settle() }
            front = open(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next)
        }
    }

    /** Settles, also running what the screens post with a delay (AppHost.settle keeps the clock). */
    private fun settle() {
        AppHost.settle()
        // AppHost.settle moves the clock only with real time, so this 300 ms jump runs posts
        // delayed up to that long. The second settle runs whatever those posts in turn post.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        AppHost.settle()
    }

    private fun Activity.click(id: Int) = window.decorView.click(id)

    /**
     * The !! fails the test at once if the id is not in this view tree. The settle afterwards lets
     * the click's database and preference work finish.
     */
    private fun View.click(id: Int) = findViewById<View>(id)!!.performClick().also { settle() }

    /** A tab of the home's bottom bar (the profile card has a profileView of its own). */
    private fun HomeActivity.tab(id: Int) = findViewById<View>(R.id.bottomBarView)!!.click(id)

    /**
     * The first fragment of type T in the activity's manager; first() throws if none is attached.
     */
    private inline fun <reified T> AppCompatActivity.fragment(): T =
        supportFragmentManager.fragments.filterIsInstance<T>().first()

    /**
     * Reads only the rows that are laid out as child views, not every adapter item, so the checks
     * look at the top rows.
     */
    private fun RecyclerView.texts(id: Int) = (0 until childCount).mapNotNull {
        getChildAt(it).findViewById<TextView>(id)?.text?.toString()
    }

    /**
     * The class name of the last activity started since the record was last drained; it throws if
     * none was started.
     */
    private fun started() = AppHost.started().last().component!!.className

    @Test
    fun emptyDatabaseShowsWalkthroughPagesThenSignIn() {
        // An empty database with no WALK_THROUGH flag leads to the walkthrough.
        val front = launch() as WalkThroughActivity
        assertEquals(4, front.findViewById<ViewPager2>(R.id.viewPager)!!.adapter!!.itemCount)
        front.click(R.id.skipLabel)
        assertEquals(SignInActivity::class.java.name, started())
        assertEquals(1, runBlocking { prefs.getIntFlow("WALK_THROUGH").first() })
        // Once the walkthrough was seen, an empty database goes straight to sign-in.
        tearDown()
        AppHost.reset()
        runBlocking { prefs.putInt("WALK_THROUGH", 1) }
        assertTrue(launch() is SignInActivity)
    }

    @Test
    fun aLedgerOpensHomeInTheStoredTheme() {
        seed()
        // THEME is stored as an int; value 1 must have set the process night mode before home is
        // shown.
        runBlocking { prefs.putInt("THEME", 1) }
        assertTrue(launch() is HomeActivity)
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun firstRunOpensCurrencySetupOverHomeAndStoresTheChoice() {
        // Currency 0 in the ledger together with the INITIAL action makes launch end on the
        // currency setup, opened over home.
        seed(currency = 0)
        val setup = launch("INITIAL") as SetupCurrencyActivity
        assertTrue(controllers.any { it.get() is HomeActivity })
        setup.click(R.id.currencyEditText)
        val picker = setup.supportFragmentManager.findFragmentByTag("CURRENCY_PICKER") as DialogFragment
        // Typing filters the picker list; settle lets the filter and the layout run before the
        // rows are read.
        picker.requireView().findViewById<EditText>(R.id.searchEditText)!!.setText("EUR")
        settle()
        val rows = picker.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.nameLabel)?.text?.startsWith("EUR -") == true }.performClick()
        settle()
        setup.click(R.id.continueButton)
        val eur = DataUtil.currenciesList.indexOfFirst { it.code == "EUR" }
        // The choice is written both to the ledger row and to the BOOK_CURRENCY preference.
        assertEquals(eur, runBlocking { AppHost.db.bookDao().getBookEntityById(bookId)!!.currency })
        assertEquals(eur, runBlocking { prefs.getIntFlow("BOOK_CURRENCY").first() })
        assertTrue(setup.isFinishing)
    }

    @Test
    fun transactionTabListsThePeriodWithTotalsAndMovesBetweenPeriods() {
        // Two records this month and one last month. Amounts are in hundredths, so 1250 shows as
        // -12.5 expense and 4000 as 40 income.
        seed(record(1250, food, day(0)), record(4000, salary, day(0)), record(700, food, day(1)))
        val home = launch() as HomeActivity
        val tab = home.fragment<HomeTransactionFragment>()
        val list = tab.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        assertEquals(2, tab.adapter!!.recordList!!.size)
        assertEquals(listOf("-12.5"), list.texts(R.id.expenseLabel).take(1))
        assertEquals(listOf("40"), list.texts(R.id.incomeLabel).take(1))
        // Moving to the previous period leaves only last month's 700 record.
        tab.requireView().findViewById<View>(R.id.datePreviousView)!!.performClick()
        settle()
        assertEquals(listOf(700L), tab.adapter!!.recordList!!.map { it.amount })
    }

    @Test
    fun calendarTabShowsDayTotalsAndCarryOverAndOpensTheDay() {
        // An expense of 1250 on the 10th of this month, and an income of 900 last month, shown as
        // 9. With CARRY_OVER, the previous balance appears on the period's first cell, whose day
        // label contains "/1".
        seed(record(1250, food, day(0, 10)), record(900, salary, day(1)))
        runBlocking { prefs.putInt("CARRY_OVER", 1) }
        val home = launch() as HomeActivity
        home.tab(R.id.calendarView)
        val grid = home.fragment<HomeCalendarFragment>().requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        val cells = (0 until grid.childCount).map { grid.getChildAt(it) }
        fun cell(label: String) = cells.first { it.findViewById<TextView>(R.id.dayLabel)?.text?.toString() == label }
        assertEquals("-12.5", cell("10").findViewById<TextView>(R.id.expenseLabel)!!.text.toString())
        val first = cells.first { it.findViewById<TextView>(R.id.dayLabel)?.text?.contains("/1") == true }
        assertEquals("9", first.findViewById<TextView>(R.id.incomeLabel)!!.text.toString())
        cell("10").performClick()
        settle()
        val dialog = home.supportFragmentManager.findFragmentByTag("CALENDAR") as DialogFragment
        assertEquals(1, dialog.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.adapter!!.itemCount)
        assertEquals("-12.5", dialog.requireView().findViewById<TextView>(R.id.expenseLabel)!!.text.toString())
    }

    @Test
    fun theCarryOverRowOfTheCalendarDayOpensNoRecord() {
        // The expense is on the 2nd, so after the back arrow the day dialog shows the 1st, which
        // holds only the carry-over row. Clicking that row must start no activity, so the list of
        // started activities must stay empty.
        seed(record(1250, food, day(0, 2)), record(900, salary, day(1)))
        runBlocking { prefs.putInt("CARRY_OVER", 1) }
        val home = launch() as HomeActivity
        home.tab(R.id.calendarView)
        val grid = home.fragment<HomeCalendarFragment>().requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        (0 until grid.childCount).map { grid.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.dayLabel)?.text?.toString() == "2" }.performClick()
        settle()
        // The period's first day shows only its carry-over row, in the holder the record had.
        val dialog = home.supportFragmentManager.findFragmentByTag("CALENDAR") as DialogFragment
        dialog.requireView().findViewById<View>(R.id.backImageView)!!.performClick()
        settle()
        val rows = dialog.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        assertEquals(1, rows.adapter!!.itemCount)
        // This row is shown in the view holder the record row used, so a click handler left from
        // the record would open it.
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        settle()
        assertEquals(emptyList<String>(), AppHost.started().map { it.component!!.className })
    }

    @Test
    fun calendarSummaryCarriesOverWhileTheListShowsAllDates() {
        // The salary was entered last month. With DATE_MODE ALL the list covers every date, yet
        // the summary shows the 900 carried over, as 9.
        seed(record(900, salary, day(1)))
        runBlocking { prefs.putInt("CARRY_OVER", 1); prefs.putInt("DATE_MODE", DataUtil.DateMode.ALL.value) }
        val home = launch() as HomeActivity
        home.tab(R.id.calendarView)
        val tab = home.fragment<HomeCalendarFragment>().requireView()
        assertEquals("9", tab.findViewById<TextView>(R.id.summaryIncomeLabel)!!.text.toString())
    }

    @Test
    fun statisticTabShowsExpenseAndIncomeByCategory() {
        // 1250 + 250 this month give 1500 for food. Last month's 99 falls outside the period and
        // is left out.
        seed(record(1250, food, day(0)), record(250, food, day(0)), record(4000, salary, day(0)), record(99, food, day(1)))
        val home = launch() as HomeActivity
        home.tab(R.id.statisticView)
        assertEquals(listOf(food.id to 1500L), home.fragment<StatisticExpenseFragment>().adapter!!.list.map { it.categoryId to it.amount })
        assertEquals(listOf(salary.id to 4000L), home.fragment<StatisticIncomeFragment>().adapter!!.list.map { it.categoryId to it.amount })
    }

    @Test
    fun homeTabsKeepWorkingWhenTheirViewsAreRecreated() {
        seed(record(1250, food, day(0)))
        val home = launch() as HomeActivity
        home.tab(R.id.statisticView)
        val fragments = home.supportFragmentManager
        // Each tab fragment is detached and attached again, which rebuilds its view; the list must
        // still fill afterwards.
        listOf(HomeTransactionFragment::class.java, HomeCalendarFragment::class.java, HomeProfileFragment::class.java,
            StatisticExpenseFragment::class.java, StatisticIncomeFragment::class.java).forEach { type ->
            val tab = fragments.fragments.first { type.isInstance(it) }
            // Detaching and attaching again destroys and recreates the view of the same fragment.
            fragments.beginTransaction().detach(tab).commitNow()
            fragments.beginTransaction().attach(tab).commitNow()
        }
        settle()
        assertEquals(listOf(1250L), home.fragment<HomeTransactionFragment>().adapter!!.recordList!!.map { it.amount })
    }

    @Test
    fun aPullToRefreshThatEndsAfterItsTabIsGoneDoesNotCrash() {
        seed()
        // Signs in with a Google credential, so the refresh takes its sync path.
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("local-google-id-token", null))
        // A sync just ran, so the refresh's sync is skipped, which shows a toast.
        runBlocking { prefs.putLong("SYNC_TIMESTAMP", System.currentTimeMillis()) }
        val home = launch() as HomeActivity
        home.tab(R.id.statisticView)
        val crashes = mutableListOf<Throwable>()
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        // Crashes that reach this thread's handler are collected instead, and the earlier handler
        // is restored in finally.
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> crashes += e }
        try {
            listOf(HomeCalendarFragment::class.java, StatisticExpenseFragment::class.java, StatisticIncomeFragment::class.java).forEach { type ->
                val tab = home.supportFragmentManager.fragments.first { type.isInstance(it) }
                val refresh = tab.requireView().findViewById<SwipeRefreshLayout>(R.id.refreshView)!!
                (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
                    .get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
                // The tab goes away (as when home closes) before the token and the sync answer.
                home.supportFragmentManager.beginTransaction().remove(tab).commitNow()
                settle()
            }
        } finally {
            thread.uncaughtExceptionHandler = handler
        }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun profileTabOpensTheScreensOfItsCards() {
        seed()
        val home = launch() as HomeActivity
        home.tab(R.id.profileView)
        val profile = home.fragment<HomeProfileFragment>().requireView()
        profile.click(R.id.categoryView)
        assertEquals(CategoryActivity::class.java.name, started())
        // Signed out, the check-in asks to sign in first.
        profile.click(R.id.checkInView)
        assertEquals(SignInActivity::class.java.name, started())
        // The report card (row 4 without VIP) takes the click on its whole row.
        profile.findViewById<RecyclerView>(R.id.recyclerView)!!.scrollToPosition(4)
        settle()
        var row = profile.findViewById<View>(R.id.balanceTitleLabel)!!
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        assertEquals(ReportActivity::class.java.name, started())
        // With no budget for the ledger, the budget card offers to create one for it.
        profile.click(R.id.addView)
        val add = AppHost.started().last()
        assertEquals(AddBudgetActivity::class.java.name, add.component!!.className)
        // The budget screen receives this ledger through the "id" extra.
        assertEquals(bookId, add.getStringExtra("id"))
    }

    @Test
    fun homeOpensTheStoredTabAndBackReturnsThroughVisitedTabsThenCloses() {
        seed()
        // The CALENDAR home screen opens at pager page 2.
        runBlocking { prefs.putInt("HOME_SCREEN", DataUtil.HomeScreen.CALENDAR.value) }
        val home = launch() as HomeActivity
        val pager = home.findViewById<ViewPager2>(R.id.viewPager)!!
        assertEquals(2, pager.currentItem)
        home.tab(R.id.profileView)
        home.tab(R.id.transactionView)
        home.tab(R.id.profileView)
        // Back walks the visited tabs in reverse, from profile to transaction (0) and then to the
        // stored calendar (2). The third back is taken without finishing home; only the fourth
        // finishes it.
        home.onBackPressedDispatcher.onBackPressed()
        assertEquals(0, pager.currentItem)
        home.onBackPressedDispatcher.onBackPressed()
        assertEquals(2, pager.currentItem)
        home.onBackPressedDispatcher.onBackPressed()
        assertTrue(!home.isFinishing)
        home.onBackPressedDispatcher.onBackPressed()
        assertTrue(home.isFinishing)
    }

    @Test
    fun aRecordAddedFromTheProfileTabShowsTransactionsAlsoAfterARotation() {
        seed()
        runBlocking { prefs.putInt("HOME_SCREEN", DataUtil.HomeScreen.PROFILE.value) }
        launch()
        val home = controllers.first { it.get() is HomeActivity }
        // A Date posted on the default EventBus, as after a saved record, must switch home to the
        // transaction tab.
        EventBus.getDefault().post(Date()) // as a saved record posts its date
        settle()
        assertEquals(0, home.get().findViewById<ViewPager2>(R.id.viewPager)!!.currentItem)
        // After recreation, both the pager and the bottom bar's mark must stay on the transaction
        // tab.
        home.recreate()
        settle()
        assertEquals(0, home.get().findViewById<ViewPager2>(R.id.viewPager)!!.currentItem)
        // The bottom bar marks the transaction tab, not the profile tab it came from.
        assertEquals(listOf(true, false), listOf(R.id.transactionBgImageView, R.id.profileBgImageView)
            .map { home.get().findViewById<View>(it)!!.visibility == View.VISIBLE })
    }

    @Test
    fun theLauncherRecreatedBeforeTheLedgerCheckAnswersStillOpensHome() {
        seed()
        // Recreating right after resume, before the asynchronous ledger check answers: the new
        // instance must still finish and start HomeActivity.
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(Intent.ACTION_MAIN).setClass(AppHost.app, MainActivity::class.java)).also { controllers += it }
        // Recreated (the portrait lock, a night-mode change) before the ledger check answers.
        main.create().start().resume().recreate()
        settle()
        assertTrue(main.get().isFinishing)
        assertEquals(HomeActivity::class.java.name, started())
    }

    @Test
    fun addButtonOpensAddRecord() {
        seed()
        val home = launch() as HomeActivity
        home.click(R.id.addButton)
        assertEquals(AddRecordActivity::class.java.name, started())
    }

    @Test
    fun theAddRecordShortcutOpensAddRecordOverHome() {
        seed()
        val home = launch() as HomeActivity
        // Launching home publishes a single dynamic shortcut. Its intent reopens MainActivity,
        // which must start home and then add-record, in that order.
        val shortcut = home.getSystemService(ShortcutManager::class.java)!!.dynamicShortcuts.single()
        open(MainActivity::class.java, shortcut.intent!!, draw = false)
        assertEquals(listOf(HomeActivity::class.java.name, AddRecordActivity::class.java.name),
            AppHost.started().map { it.component!!.className })
    }

    @Test
    fun aSavedRecordAfterTwoDaysAndFiveRecordsAsksForARating() {
        // Five records, and an ASK_RATE_TIMESTAMP three days back; 86_400_000 ms is one day.
        seed(*Array(5) { record(100, food, System.currentTimeMillis()) })
        runBlocking { prefs.putLong("ASK_RATE_TIMESTAMP", System.currentTimeMillis() - 3 * 86_400_000L) }
        val home = launch() as HomeActivity
        home.click(R.id.addButton)
        // Delivers RESULT_OK for the add-record request, as a saved record would, which must bring
        // up the rating prompt.
        shadowOf(home).receiveResult(AppHost.started().last(), Activity.RESULT_OK, Intent())
        settle()
        // Tapping the prompt's second action must store ASK_RATE as 3.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.secondActionWrapper)!!.performClick()
        settle()
        assertEquals(3, runBlocking { prefs.getIntFlow("ASK_RATE").first() })
    }
}
