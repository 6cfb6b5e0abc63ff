/*
 * Checks that each of the widget's three buttons reaches its screen by way of MainActivity. For
 * each button the test clicks it, expects MainActivity as the next started activity and opens that
 * intent. It then pops the two activities MainActivity starts, and keeps the target screen's class
 * and its "type" extra for one combined comparison at the end.
 */
package com.pelvato.moneyledgers.recurring

import android.appwidget.AppWidgetManager
import android.view.View
import com.pelvato.moneyledgers.AppHost
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.activity.AddRecordActivity
import com.pelvato.moneyledgers.activity.HomeActivity
import com.pelvato.moneyledgers.activity.MainActivity
import com.pelvato.moneyledgers.activity.ReportActivity
import com.pelvato.moneyledgers.broadcast.MainWidgetProvider
import com.pelvato.moneyledgers.database.entity.BookEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home-screen widget's Expense / Income / Report buttons. */
@RunWith(RobolectricTestRunner::class)
class WidgetTest {

    @Test
    fun buttonsOpenAddExpenseAddIncomeAndReport() {
        AppHost.reset()
        runBlocking { AppHost.db.bookDao().insertBook(BookEntity("Basic", 0, 0, 143, 1, 0, "b80e71bi66xn6mu4r3uxe640b001")) }
        val widgets = shadowOf(AppWidgetManager.getInstance(AppHost.app))
        // createWidget returns an id, and getViewFor gives the inflated widget layout whose button
        // clicks fire their PendingIntents.
        val widget = widgets.getViewFor(widgets.createWidget(MainWidgetProvider::class.java, R.layout.widget_main))
        val opened = listOf(R.id.expenseButton, R.id.incomeButton, R.id.reportButton).map { button ->
            widget.findViewById<View>(button)!!.performClick()
            val main = shadowOf(AppHost.app).nextStartedActivity
            assertEquals(MainActivity::class.java.name, main.component!!.className)
            AppHost.open<MainActivity>(main)
            // The most recent start comes first: the screen, then HomeActivity beneath it.
            val screen = shadowOf(AppHost.app).nextStartedActivity
            // nextStartedActivity pops in order, so this second call must return HomeActivity.
            // Swapping the two reads would fail.
            assertEquals(HomeActivity::class.java.name, shadowOf(AppHost.app).nextStartedActivity.component!!.className)
            screen.component!!.className to screen.getStringExtra("type")
        }
        // The Report button starts its screen with no "type" extra, so its pair carries null.
        assertEquals(listOf(AddRecordActivity::class.java.name to "expense", AddRecordActivity::class.java.name to "income",
            ReportActivity::class.java.name to null), opened)
    }
}
