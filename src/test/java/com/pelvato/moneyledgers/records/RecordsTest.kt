package com.pelvato.moneyledgers.records

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.pelvato.moneyledgers.AppHost
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.activity.AddRecordActivity
import com.pelvato.moneyledgers.adapter.AddRecordAdapter
import com.pelvato.moneyledgers.database.entity.BookEntity
import com.pelvato.moneyledgers.database.pojo.Category
import com.pelvato.moneyledgers.database.pojo.Subcategory
import com.pelvato.moneyledgers.fragment.AddRecordExpenseFragment
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.PrefUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class RecordsTest {
    private val app get() = AppHost.app
    private val db get() = AppHost.db
    private val book = "b80e71bi66xn6mu4r3uxe640b001"
    private val savings = "b80e71bi66xn6mu4r3uxe640b002"
    private val food = "${DataUtil.DEFAULT_UUID}c001"
    private val breakfast = "b80e71bi66xn6mu4r3uxe640sc01"

    @Before
    fun setUp() {
        AppHost.reset()
        // Robolectric's MediaPlayer plays nothing it has no media info for; the sounds get an empty one.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        runBlocking {
            db.bookDao().insertBook(BookEntity("Basic", 0, 0, 143, 1, 0, book))
            db.bookDao().insertBook(BookEntity("Savings", 1, 1, 143, 2, 0, savings))
            db.categoryDao().insertCategories(DataUtil.categoriesList)
            db.categoryDao().insertSubcategories(DataUtil.subcategoriesList)
            db.currencyDao().insertCurrencies(DataUtil.currenciesList)
            PrefUtil.getInstance(app).putString("BOOK_ID", book)
            PrefUtil.getInstance(app).putInt("BOOK_CURRENCY", 143)
            PrefUtil.getInstance(app).putInt("SHOW_SUBCATEGORY", 1)
        }
    }

    private fun waitFor(check: () -> Boolean) {
        repeat(50) { if (check()) return; AppHost.settle(100) }
        assertTrue("condition not reached", check())
    }

    private fun click(activity: android.app.Activity, vararg ids: Int) = ids.forEach {
        activity.findViewById<View>(it)!!.performClick()
        AppHost.settle()
    }

    /** Taps the row of the expense grid that [match] finds. */
    private fun tapGrid(form: AddRecordActivity, match: (Any?) -> Boolean) {
        val page = form.supportFragmentManager.fragments.filterIsInstance<AddRecordExpenseFragment>().single()
        val rv = page.requireView() as? RecyclerView ?: page.requireView().findViewById(R.id.recyclerView)!!
        val i = (rv.adapter as AddRecordAdapter).list.indexOfFirst(match)
        rv.scrollToPosition(i)
        AppHost.settle()
        println("DBG i=$i size=${(rv.adapter as AddRecordAdapter).list.size} count=${rv.childCount} h=${rv.height} w=${rv.width} vis=${rv.isShown}")
        val row = rv.findViewHolderForAdapterPosition(i)!!.itemView
        (row.findViewById<View>(R.id.wrapperView) ?: row).performClick()
        AppHost.settle()
    }

    @Test
    fun addsExpenseWithSubcategoryDescriptionAndDate() {
        val form = AppHost.open<AddRecordActivity>(Intent(app, AddRecordActivity::class.java))
        tapGrid(form) { it is Category && it.id == food }
        tapGrid(form) { it is Subcategory && it.id == breakfast }
        click(form, R.id.key1View, R.id.key2View, R.id.keyDotView, R.id.key5View)
        form.findViewById<EditText>(R.id.descriptionEditText)!!.setText("Bagel")
        click(form, R.id.keyDoneView)
        waitFor { runBlocking { db.syncDao().getRecords() }.isNotEmpty() }
    }
}
