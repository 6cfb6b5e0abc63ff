package com.pelvato.moneyledgers.search

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.pelvato.moneyledgers.AppHost
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.activity.HomeActivity
import com.pelvato.moneyledgers.database.entity.BookEntity
import com.pelvato.moneyledgers.database.entity.RecordEntity
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.PrefUtil
import com.revenuecat.purchases.Purchases
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** Test data put in through the app's DAOs, and view helpers for the tests of search, export and settings. */
object Ui {
    const val WALLET = "b80e71bi66xn6mu4r3uxe640b001"
    const val TRIP = "b80e71bi66xn6mu4r3uxe640b002"
    const val FOOD = "${DataUtil.DEFAULT_UUID}c001"
    const val SALARY = "${DataUtil.DEFAULT_UUID}c021"

    /** Two USD ledgers, Wallet (current) and Trip, with the preset categories and currencies. */
    fun seed() = runBlocking {
        val db = AppHost.db
        db.currencyDao().insertCurrencies(DataUtil.currenciesList)
        db.categoryDao().insertCategories(DataUtil.categoriesList)
        db.categoryDao().insertSubcategories(DataUtil.subcategoriesList)
        db.bookDao().insertBook(BookEntity("Wallet", 0, 0, 143, 1, 0, WALLET))
        db.bookDao().insertBook(BookEntity("Trip", 0, 1, 143, 2, 0, TRIP))
        PrefUtil.getInstance(AppHost.app).run {
            putString("BOOK_ID", WALLET)
            // The defaults the app stores at sign-in (AuthViewModel.setupDefaultSetting).
            putInt("DATE_MODE", 2)
            putInt("REMINDER", 2)
            putInt("DAY_OF_WEEK", DataUtil.WeekDay.SUNDAY.value)
            putInt("SHOW_CURRENCY", 1)
            putInt("SHOW_SUBCATEGORY", 1)
        }
    }

    fun record(book: String, amount: Long, note: String, category: String = FOOD, date: Long = System.currentTimeMillis(),
               localImage: String = "", memo: String = ""): String = runBlocking {
        val entity = RecordEntity(amount = amount, categoryId = category, bookId = book, note = note, date = date,
            localImage = localImage, memo = memo)
        AppHost.db.recordDao().insertRecord(entity)
        entity.id
    }

    fun signIn() = FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("test-token", null))

    /** The one exception to the gates: the billing stand-in's private entitlement set gets "vip_pass". */
    fun pay() {
        val field = Purchases::class.java.getDeclaredField("activeEntitlements").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        (field.get(Purchases.sharedInstance) as MutableSet<String>).add("vip_pass")
    }

    /** Opens home as the launcher's MainActivity does, goes to the profile tab and taps [label]. */
    fun profile(label: String): ActivityController<HomeActivity> {
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(AppHost.app, HomeActivity::class.java)).setup()
        AppHost.settle()
        home.get().findViewById<View>(R.id.bottomBarView)!!.findViewById<View>(R.id.profileView)!!.performClick()
        settleFor(1000) // the page scrolls in and its fragment resumes
        click(home.get().window.decorView, label)
        return home
    }

    /** Waits for background work and for delayed posts (the export's 1.5 s) to run. */
    fun settleFor(ms: Long) {
        AppHost.settle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        AppHost.settle()
    }

    fun texts(root: View): List<String> = when (root) {
        is TextView -> listOf(root.text.toString())
        is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    private fun findText(root: View, text: String): View? = when {
        root is TextView && root.text.toString() == text && root.isShown -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { findText(root.getChildAt(it), text) }
        else -> null
    }

    /** Clicks (or long-clicks) the nearest clickable view around the text. */
    fun click(root: View, text: String, long: Boolean = false) {
        var view: View? = findText(root, text) ?: throw AssertionError("no \"$text\" in ${texts(root)}")
        while (view != null && !(if (long) view.isLongClickable else view.hasOnClickListeners())) view = view.parent as? View
        if (long) view!!.performLongClick() else view!!.performClick()
        AppHost.settle()
    }

    /** The view of a bottom-sheet dialog the activity showed under [tag]. */
    fun sheet(activity: FragmentActivity, tag: String): View =
        (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView()

    /** Sets a picker sheet's wheel to [value] and taps Done. */
    fun pick(activity: FragmentActivity, tag: String, value: Int) {
        val sheet = sheet(activity, tag)
        sheet.findViewById<NumberPicker>(R.id.picker)!!.value = value
        sheet.findViewById<View>(R.id.doneView)!!.performClick()
        AppHost.settle()
    }

    /** Taps the item titled [title] of the popup menu that is showing. */
    fun popup(title: String) {
        val list = shadowOf(AppHost.app).latestPopupWindow.contentView.let { it as? ListView ?: (it as ViewGroup).getChildAt(0) as ListView }
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == title }
        list.performItemClick(null, position, 0)
        AppHost.settle()
    }

    /** The next activity the app started, passing over the system's permission requests. */
    fun nextIntent(): Intent = generateSequence { shadowOf(AppHost.app).nextStartedActivity }
        .firstOrNull { it.action != "android.content.pm.action.REQUEST_PERMISSIONS" } ?: throw AssertionError("no activity started")

    fun assertNext(type: Class<*>): Intent = nextIntent().also { assertEquals(type.name, it.component?.className) }
}
