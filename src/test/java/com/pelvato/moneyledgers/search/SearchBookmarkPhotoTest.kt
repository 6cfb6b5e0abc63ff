/*
 * Covers search, bookmarks and the photo list by counting RecyclerView adapter items. rows() reads
 * itemCount, which includes header rows, so expected counts are records plus headers. Each test
 * creates records, opens a screen and acts through clicks, ledger pickers, popups or raw touch
 * events. It then checks row counts, the visibility of hint or empty views, and the next started
 * activity.
 */
package com.pelvato.moneyledgers.search

import android.app.Dialog
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.pelvato.moneyledgers.AppHost
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.activity.BookmarkActivity
import com.pelvato.moneyledgers.activity.DetailActivity
import com.pelvato.moneyledgers.activity.PhotoActivity
import com.pelvato.moneyledgers.activity.PremiumActivity
import com.pelvato.moneyledgers.activity.SearchActivity
import com.pelvato.moneyledgers.activity.SignInActivity
import com.pelvato.moneyledgers.database.entity.BookmarkEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class SearchBookmarkPhotoTest {
    @Before
    fun setUp() {
        AppHost.reset()
        Ui.seed()
    }

    /**
     * This counts adapter items, so header rows count as well as records.
     */
    private fun rows(activity: android.app.Activity) = activity.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter!!.itemCount

    @Test
    fun searchFindsRecordsByKeywordInTheChosenLedgerAndOpensOne() {
        Ui.record(Ui.WALLET, 450, "coffee beans")
        val trip = Ui.record(Ui.TRIP, 300, "coffee in Rome")
        Ui.record(Ui.TRIP, 9900, "hotel")
        val search = AppHost.open<SearchActivity>(Intent(AppHost.app, SearchActivity::class.java))

        search.findViewById<EditText>(R.id.searchEditText)!!.setText("coffee")
        AppHost.settle()
        assertEquals(3, rows(search)) // header + 2 records
        search.findViewById<View>(R.id.ledgerView)!!.performClick()
        AppHost.settle()
        Ui.click(Ui.sheet(search, "LEDGER_PICKER"), "Trip")
        // Picking Trip drops the Wallet match, leaving the header and the Rome record; the hotel
        // record never matched "coffee".
        assertEquals(2, rows(search))

        // Position 1 is the first record under the header. Its id must arrive as the "id" extra.
        search.findViewById<RecyclerView>(R.id.recyclerView)!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(trip, Ui.assertNext(DetailActivity::class.java).getStringExtra("id"))
    }

    @Test
    fun aSearchWithNoMatchShowsTheHint() {
        Ui.record(Ui.WALLET, 450, "coffee beans")
        val search = AppHost.open<SearchActivity>(Intent(AppHost.app, SearchActivity::class.java))
        search.findViewById<EditText>(R.id.searchEditText)!!.setText("tea")
        AppHost.settle()
        // No match yields no items at all, not even a header, and the hint becomes visible.
        assertEquals(0, rows(search))
        assertEquals(View.VISIBLE, search.findViewById<View>(R.id.hintLabel)!!.visibility)
    }

    @Test
    fun bookmarkFromDetailShowsInBookmarksAndIsRemovedThere() {
        val id = Ui.record(Ui.WALLET, 450, "coffee beans")
        val detail = AppHost.open<DetailActivity>(Intent(AppHost.app, DetailActivity::class.java).putExtra("id", id))
        // Bookmarking goes through the options menu item.
        shadowOf(detail).clickMenuItem(R.id.menu_bookmark)
        AppHost.settle()

        val bookmarks = AppHost.open<BookmarkActivity>(Intent(AppHost.app, BookmarkActivity::class.java))
        assertEquals(1, rows(bookmarks))
        bookmarks.findViewById<RecyclerView>(R.id.recyclerView)!!.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        // A long press opens a popup, and its unbookmark entry removes the row.
        Ui.popup(bookmarks.getString(R.string.unbookmark))

        assertEquals(0, rows(bookmarks))
        assertEquals(View.VISIBLE, bookmarks.findViewById<View>(R.id.emptyView)!!.visibility)
        // The bookmark can still be found by id afterwards, with status 1, rather than being
        // missing.
        assertEquals(1, runBlocking { AppHost.db.recordDao().getBookmarkById(id) }!!.status)
    }

    @Test
    fun holdingABookmarkShowsItsMenuWithoutOpeningTheRecord() {
        val id = Ui.record(Ui.WALLET, 450, "coffee beans")
        runBlocking { AppHost.db.recordDao().insertBookmark(BookmarkEntity(id)) }
        val bookmarks = AppHost.open<BookmarkActivity>(Intent(AppHost.app, BookmarkActivity::class.java))
        val row = bookmarks.findViewById<RecyclerView>(R.id.recyclerView)!!.findViewHolderForAdapterPosition(0)!!.itemView

        // Press, hold past the long-press timeout, release.
        val down = SystemClock.uptimeMillis()
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        // Settles for twice the long-press timeout so the long-press fires before the up event is
        // sent.
        Ui.settleFor(2L * ViewConfiguration.getLongPressTimeout())
        row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10f, 10f, 0))
        AppHost.settle()

        assertTrue(shadowOf(AppHost.app).latestPopupWindow!!.isShowing)
        // The release after a long press must not count as a click, so nothing is started.
        assertEquals(null, shadowOf(AppHost.app).nextStartedActivity)
    }

    @Test
    fun photosAreBehindSignInAndPremiumThenListByLedgerAndOpen() {
        // Holds 16 zero bytes. The record keeps only its path, as localImage.
        val photo = File(AppHost.app.filesDir, "receipt.jpg").apply { writeBytes(ByteArray(16)) }
        Ui.record(Ui.WALLET, 450, "coffee beans", localImage = photo.path)
        val allPhotos = AppHost.app.getString(R.string.all_photo)

        // Like export, photos sit behind sign-in and then premium. After paying, home is paused
        // and resumed before the third tap, which must open PhotoActivity.
        val home = Ui.profile(allPhotos)
        Ui.assertNext(SignInActivity::class.java)
        Ui.signIn()
        Ui.click(home.get().window.decorView, allPhotos)
        Ui.assertNext(PremiumActivity::class.java)
        Ui.pay()
        home.pause().resume()
        AppHost.settle()
        Ui.click(home.get().window.decorView, allPhotos)

        val photos = AppHost.open<PhotoActivity>(Ui.assertNext(PhotoActivity::class.java))
        assertEquals(2, rows(photos)) // month header + photo
        photos.findViewById<RecyclerView>(R.id.recyclerView)!!.findViewHolderForAdapterPosition(1)!!.itemView
            .findViewById<View>(R.id.imageView)!!.performClick()
        AppHost.settle()
        // Tapping the image must show a dialog.
        assertTrue((ShadowDialog.getLatestDialog() as Dialog).isShowing)

        photos.findViewById<View>(R.id.ledgerView)!!.performClick()
        AppHost.settle()
        Ui.click(Ui.sheet(photos, "LEDGER_PICKER"), "Trip")
        // The only photo belongs to Wallet, so filtering to Trip empties the list.
        assertEquals(View.VISIBLE, photos.findViewById<View>(R.id.emptyView)!!.visibility)
    }
}
