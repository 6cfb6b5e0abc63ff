/*
 * Drives the ledger picker and ledger management screens under Robolectric, and checks the
 * database and the BOOK_ID preference after each user action. Ui holds the shared steps: polling a
 * condition, clicking, scrolling a row into view, picking popup menu items and dialog buttons, and
 * handing a child activity's result back to its parent. Each of its action steps ends with
 * AppHost.settle so the next step sees the effect. Before each test, LedgersTest resets AppHost
 * and seeds two ledgers, the currencies and the current ledger id. It opens screens with
 * AppHost.open and gets the activity a screen starts from AppHost.next.
 */
package com.pelvato.moneyledgers.ledgers

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.MenuItem
import android.view.View
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import com.pelvato.moneyledgers.AppHost
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.activity.AddLedgerActivity
import com.pelvato.moneyledgers.activity.AddLedgerGroupActivity
import com.pelvato.moneyledgers.activity.LedgerActivity
import com.pelvato.moneyledgers.activity.LedgerPickerActivity
import com.pelvato.moneyledgers.database.entity.BookEntity
import com.pelvato.moneyledgers.database.entity.BookGroupBookEntity
import com.pelvato.moneyledgers.database.entity.BookGroupEntity
import com.pelvato.moneyledgers.helper.DragHelper
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.PrefUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/** Shared steps for the ledger, category and budget tests. */
object Ui {
    /** Waits until [check] holds, then lets the screens catch up with the data. */
    fun waitFor(check: () -> Boolean) {
        // Tries up to 50 times with a 100 ms settle between tries. Because repeat is inline, the
        // return leaves waitFor itself, not just the lambda, after one more settle.
        repeat(50) { if (check()) return AppHost.settle(); AppHost.settle(100) }
        // Reached only when all 50 tries failed. The condition is checked once more, so one that
        // became true during the last settle still passes.
        assertTrue("condition not reached", check())
    }

    fun click(activity: Activity, id: Int) {
        // The !! fails the test at once if the id is not on this screen, instead of clicking
        // nothing.
        activity.findViewById<View>(id)!!.performClick()
        AppHost.settle()
    }

    /**
     * Does not settle; in these tests it is always followed by Ui.click, which does.
     */
    fun type(activity: Activity, id: Int, text: String) = activity.findViewById<EditText>(id)!!.setText(text)

    /** The row at [position] of the list [rv], scrolled into view. */
    fun row(rv: RecyclerView, position: Int): View {
        // A RecyclerView binds holders only for rows near the viewport. Without the scroll and
        // settle, an off-screen row has no holder and the !! throws.
        rv.scrollToPosition(position)
        AppHost.settle()
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Picks [itemId] in the popup menu open on screen (appcompat PopupMenu). */
    fun popup(itemId: Int) {
        // Walks the window roots newest first, because the open popup is the most recent window.
        // The first visible ListView whose first item is a MenuItem is taken as the menu.
        val list = WindowManagerGlobal.getInstance().windowViews.reversed().mapNotNull { findList(it) }
            .first { it.isShown && it.adapter.count > 0 && it.adapter.getItem(0) is MenuItem }
        // first throws NoSuchElementException if the menu has no item with that id.
        val pos = (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).itemId == itemId }
        // A freshly built row view is passed so that the list's item click listener fires as it
        // would for a tap.
        list.performItemClick(list.adapter.getView(pos, null, list), pos, 0)
        AppHost.settle()
    }

    /**
     * Depth first: returns v if it is a ListView, else the first ListView among its children in
     * order, else null.
     */
    fun findList(v: View): ListView? = v as? ListView ?:
        (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findList(g.getChildAt(it)) } }

    /** Presses a button of the newest dialog (platform or appcompat AlertDialog). */
    fun dialogButton(which: Int) {
        // The dialog may appear only after queued work runs, so this waits for it to show before
        // reading it.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Both AlertDialog classes are handled; any other dialog type is passed over without a
        // click.
        when (val d = ShadowDialog.getLatestDialog()) {
            is AlertDialog -> d.getButton(which).performClick()
            is androidx.appcompat.app.AlertDialog -> d.getButton(which).performClick()
        }
        AppHost.settle()
    }

    /**
     * Reads the message of the newest platform AlertDialog through its shadow.
     */
    fun latestMessage(): CharSequence? = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message

    /** Hands [child]'s result back to [parent], as Android does when the child finishes. */
    fun returnResult(parent: Activity, child: Activity) {
        // The child must already have called finish, so a result the child never set is not passed
        // on.
        assertTrue(child.isFinishing)
        // receiveResult matches the child's launch intent to the parent's startActivityForResult
        // request, then delivers the code and data the child set.
        shadowOf(parent).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        AppHost.settle()
    }
}

@RunWith(RobolectricTestRunner::class)
class LedgersTest {
    /**
     * A getter, so each read goes to AppHost rather than to a value captured when the test object
     * was built.
     */
    private val app get() = AppHost.app
    private val db get() = AppHost.db
    /**
     * Fixed ids, so the order shown and the preference can be compared against known values.
     */
    private val basic = "b80e71bi66xn6mu4r3uxe640b001"
    private val savings = "b80e71bi66xn6mu4r3uxe640b002"

    @Before
    fun setUp() {
        // Must run before the inserts below so each test starts from an empty store.
        AppHost.reset()
        runBlocking {
            // The tests expect Basic to be shown before Savings with this seed.
            db.bookDao().insertBook(BookEntity("Basic", 0, 0, 143, 2, 0, basic))
            db.bookDao().insertBook(BookEntity("Savings", 1, 1, 143, 1, 0, savings))
            db.currencyDao().insertCurrencies(DataUtil.currenciesList)
            // Makes Basic the current ledger; pref() reads this key back.
            PrefUtil.getInstance(app).putString("BOOK_ID", basic)
        }
    }

    /**
     * Deleted rows are kept with status 1, so deletion is checked through status, not absence. The
     * !! only fails if the row is gone.
     */
    private fun book(id: String) = runBlocking { db.bookDao().getBookEntityById(id)!! }
    /**
     * The first value the flow emits is the id stored now.
     */
    private fun pref() = runBlocking { PrefUtil.getInstance(app).getStringFlow("BOOK_ID").first() }
    private fun list(a: Activity) = a.findViewById<RecyclerView>(R.id.recyclerView)!!
    /**
     * The picker and the management screen use different adapters; any other adapter makes the
     * cast throw.
     */
    private fun items(a: Activity): List<Any> = when (val ad = list(a).adapter) {
        is com.pelvato.moneyledgers.adapter.LedgerPickerAdapter -> ad.list
        else -> (ad as com.pelvato.moneyledgers.adapter.LedgerAdapter).list
    }
    /**
     * Gives -1 when nothing matches, and Ui.row then finds no holder and fails.
     */
    private fun positionOf(a: Activity, match: (Any) -> Boolean): Int = items(a).indexOfFirst(match)
    /** The ledgers and groups shown, by id, in the order shown. */
    private fun shown(a: Activity) = items(a).mapNotNull {
        (it as? com.pelvato.moneyledgers.database.pojo.Book)?.id ?: (it as? com.pelvato.moneyledgers.database.pojo.BookGroup)?.id
    }
    /**
     * Each call opens a new screen, so a second call shows what was saved rather than what is in
     * memory.
     */
    private fun manage() = AppHost.open<LedgerActivity>(Intent(app, LedgerActivity::class.java))
    /** Drags the row at [from] onto the one below it, then leaves the screen, which saves the order. */
    private fun dragDownAndLeave(manage: LedgerActivity, from: Int) {
        val rv = list(manage)
        // Binds the target row so that both holders exist for onMove.
        Ui.row(rv, from + 1)
        // Calls DragHelper's onMove directly with the two holders, with no touch events.
        DragHelper(manage).onMove(rv, rv.findViewHolderForAdapterPosition(from)!!, rv.findViewHolderForAdapterPosition(from + 1)!!)
        // Per the doc above, leaving the screen is what saves the order. The next check confirms
        // the back press finished the activity.
        manage.onBackPressedDispatcher.onBackPressed()
        assertTrue(manage.isFinishing)
    }
    /**
     * Matches only Book rows with this id, never groups or other row kinds.
     */
    private fun isBook(id: String): (Any) -> Boolean = { it is com.pelvato.moneyledgers.database.pojo.Book && it.id == id }

    @Test
    fun picksLedgerInGridThenGroupInList() {
        // The group's only member is Basic.
        val group = BookGroupEntity("Family", 1, 2, 143, 0, id = "g1")
        runBlocking(Dispatchers.IO) { db.bookDao().insertBookGroup(group); db.bookDao().insertBookGroupBook(BookGroupBookEntity(basic, "g1")) }
        // In the picker's first mode Savings is a direct row; tapping it stores its id and
        // finishes the picker.
        var picker = AppHost.open<LedgerPickerActivity>(Intent(app, LedgerPickerActivity::class.java))
        Ui.row(list(picker), positionOf(picker, isBook(savings))).performClick()
        Ui.waitFor { pref() == savings }
        assertTrue(picker.isFinishing)

        picker = AppHost.open(Intent(app, LedgerPickerActivity::class.java))
        // The menu switches the layout. The group row is looked up only after the adapter reports
        // mode 1.
        shadowOf(picker).clickMenuItem(R.id.menu_type)
        Ui.waitFor { (list(picker).adapter as com.pelvato.moneyledgers.adapter.LedgerPickerAdapter).mode == 1 }
        Ui.row(list(picker), positionOf(picker) { it is com.pelvato.moneyledgers.database.pojo.BookGroup }).performClick()
        // A picked group's own id goes into the same BOOK_ID key as a ledger id.
        Ui.waitFor { pref() == "g1" }
    }

    @Test
    fun createsLedgerFromPicker() {
        val picker = AppHost.open<LedgerPickerActivity>(Intent(app, LedgerPickerActivity::class.java))
        // The row whose item is the integer 1, not a Book or BookGroup, opens the new-ledger form.
        Ui.row(list(picker), positionOf(picker) { it == 1 }).performClick()
        val form = AppHost.next<AddLedgerActivity>()!!
        // Save is disabled while the name is empty.
        assertTrue(!form.findViewById<View>(R.id.saveLabel)!!.isEnabled)
        Ui.type(form, R.id.nameEditText, "Trip")
        Ui.click(form, R.id.saveLabel)
        // Saving finishes later, so the test polls until the count is 3: the two seeded ledgers
        // plus Trip.
        Ui.waitFor { runBlocking { db.bookDao().getNumberOfBook() } == 3 }
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        // The new ledger comes last, below the others, not tied with one of them.
        val trip = runBlocking { db.syncDao().getBooks() }.single { it.name == "Trip" }.id
        // A newly opened picker reads from the database, so this checks the stored order.
        assertEquals(listOf(basic, savings, trip), shown(AppHost.open(Intent(app, LedgerPickerActivity::class.java))))
    }

    @Test
    fun editsArchivesUnarchivesAndDeletesLedger() {
        val manage = AppHost.open<LedgerActivity>(Intent(app, LedgerActivity::class.java))
        // Tapping a ledger row opens the form filled with that ledger's values.
        Ui.row(list(manage), positionOf(manage, isBook(savings))).performClick()
        val form = AppHost.next<AddLedgerActivity>()!!
        assertEquals("Savings", form.findViewById<EditText>(R.id.nameEditText)!!.text.toString())
        Ui.type(form, R.id.nameEditText, "Reserve")
        Ui.click(form, R.id.saveLabel)
        // The rename reaches the database later, so the stored name is polled.
        Ui.waitFor { book(savings).name == "Reserve" }

        // Looks up Savings's position again before each menu, because each change reloads the
        // list.
        fun more(menuItem: Int) {
            Ui.row(list(manage), positionOf(manage, isBook(savings))).findViewById<View>(R.id.moreView)!!.performClick()
            Ui.popup(menuItem)
        }
        // The same menu item archives the ledger and, used again, unarchives it.
        more(R.id.menu_archive)
        Ui.waitFor { book(savings).archive == 1 }
        more(R.id.menu_archive)
        Ui.waitFor { book(savings).archive == 0 }
        // Delete asks for confirmation first. Afterwards the row remains with status 1.
        more(R.id.menu_delete)
        Ui.dialogButton(AlertDialog.BUTTON_POSITIVE)
        Ui.waitFor { book(savings).status == 1 }
    }

    @Test
    fun deletingTheCurrentLedgerSwitchesToAnotherAndTheLastOneIsRefused() {
        val manage = AppHost.open<LedgerActivity>(Intent(app, LedgerActivity::class.java))
        val more = { id: String ->
            Ui.row(list(manage), positionOf(manage, isBook(id))).findViewById<View>(R.id.moreView)!!.performClick()
            Ui.popup(R.id.menu_delete)
            Ui.dialogButton(AlertDialog.BUTTON_POSITIVE)
        }
        // Basic is the current ledger, so deleting it must move BOOK_ID to Savings.
        more(basic)
        Ui.waitFor { book(basic).status == 1 && pref() == savings }
        // With Savings the only live ledger left, deletion is refused with an error dialog, and
        // its status stays 0.
        more(savings)
        Ui.waitFor { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true &&
            Ui.latestMessage() == app.getString(R.string.ledger_delete_error) }
        assertEquals(0, book(savings).status)
    }

    @Test
    fun reorderedLedgersKeepTheUsersOrderAfterAReopen() {
        val manage = manage()
        assertEquals(listOf(basic, savings), shown(manage))
        // Moves Basic from row 0 onto Savings.
        dragDownAndLeave(manage, 0)
        // Polls the stored indexes, since they are written only once the screen is left.
        Ui.waitFor { book(savings).index > book(basic).index }
        // The new order must hold both on a new management screen and in the picker.
        assertEquals(listOf(savings, basic), shown(manage()))
        assertEquals(listOf(savings, basic), shown(AppHost.open(Intent(app, LedgerPickerActivity::class.java))))
    }

    @Test
    fun reorderedGroupsKeepTheUsersOrderAfterAReopen() {
        runBlocking(Dispatchers.IO) {
            db.bookDao().insertBookGroup(BookGroupEntity("Family", 1, 2, 143, 2, id = "g1"))
            db.bookDao().insertBookGroup(BookGroupEntity("Trips", 2, 3, 143, 1, id = "g2"))
        }
        val manage = manage()
        // Groups are listed after the ledgers, so the first BookGroup row is g1.
        assertEquals(listOf(basic, savings, "g1", "g2"), shown(manage))
        // Drags g1 onto g2 below it.
        dragDownAndLeave(manage, positionOf(manage) { it is com.pelvato.moneyledgers.database.pojo.BookGroup })
        Ui.waitFor { runBlocking { db.bookDao().getBookGroupEntityById("g2")!!.index > db.bookDao().getBookGroupEntityById("g1")!!.index } }
        assertEquals(listOf(basic, savings, "g2", "g1"), shown(manage()))
    }

    @Test
    fun createsGroupWithIconAndMembersAfterRefusingOneWithoutIcon() {
        val manage = AppHost.open<LedgerActivity>(Intent(app, LedgerActivity::class.java))
        shadowOf(manage).clickMenuItem(R.id.menu_add)
        // menu_add opens a choice dialog; its item 1 opens AddLedgerGroupActivity.
        val choice = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        choice.listView.performItemClick(null, 1, 1)
        AppHost.settle()
        val form = AppHost.next<AddLedgerGroupActivity>()!!
        Ui.type(form, R.id.nameEditText, "Family")
        Ui.click(form, R.id.saveLabel)
        // Saving without an icon shows the hint and leaves the form open.
        assertEquals(app.getString(R.string.group_icon_error_hint), Ui.latestMessage())
        assertTrue(!form.isFinishing)

        Ui.click(form, R.id.editIconLabel)
        val icons = AppHost.next<com.pelvato.moneyledgers.activity.GroupIconPickerActivity>()!!
        // Picks the icon in row 2. The icon picker then finishes, and returnResult hands its
        // choice to the form.
        Ui.row(list(icons), 2).findViewById<View>(R.id.iconView)!!.performClick()
        Ui.returnResult(form, icons)
        // The expected style is the extra named icon on the intent that launched the icon picker,
        // or -1 if it is absent.
        val style = icons.intent.getIntExtra("icon", -1)

        // Members come from the ledger picker sheet.
        Ui.row(form.findViewById(R.id.ledgerRecyclerView)!!, 0).performClick()
        AppHost.settle()
        // The member sheet is a fragment on the form, found by its tag.
        val sheet = form.supportFragmentManager.findFragmentByTag("LEDGER_PICKER") as com.pelvato.moneyledgers.widget.LedgerPickerDialog
        val sheetList = sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        val sheetAdapter = sheetList.adapter as com.pelvato.moneyledgers.adapter.LedgerDialogPickerAdapter
        // Each ledger's row is looked up in the sheet by id, not by a fixed position.
        listOf(basic, savings).forEach { id -> Ui.row(sheetList, sheetAdapter.list.indexOfFirst(isBook(id))).performClick() }
        sheet.requireView().findViewById<View>(R.id.doneView)!!.performClick()
        AppHost.settle()
        Ui.click(form, R.id.saveLabel)
        // Polls until the save lands; with no other group seeded, the group returned is taken to
        // be the new one.
        Ui.waitFor { runBlocking { db.bookDao().getDefaultBookGroup() } != null }
        val group = runBlocking { db.bookDao().getDefaultBookGroup()!! }
        assertEquals("Family", group.name)
        assertEquals(style, group.style)
        assertEquals(setOf(basic, savings), runBlocking { db.bookDao().fetchBookIdsByBookGroupId(group.id) }.toSet())
    }

    @Test
    fun editsAndDeletesGroup() {
        runBlocking(Dispatchers.IO) {
            db.bookDao().insertBookGroup(BookGroupEntity("Family", 1, 2, 143, 0, id = "g1"))
            db.bookDao().insertBookGroupBook(BookGroupBookEntity(basic, "g1"))
            // Makes the group current, so deleting it must move the preference away.
            PrefUtil.getInstance(app).putString("BOOK_ID", "g1")
        }
        val manage = AppHost.open<LedgerActivity>(Intent(app, LedgerActivity::class.java))
        val groupRow = { Ui.row(list(manage), positionOf(manage) { it is com.pelvato.moneyledgers.database.pojo.BookGroup }) }
        groupRow().performClick()
        val form = AppHost.next<AddLedgerGroupActivity>()!!
        assertEquals("Family", form.findViewById<EditText>(R.id.nameEditText)!!.text.toString())
        Ui.type(form, R.id.nameEditText, "Home")
        Ui.click(form, R.id.saveLabel)
        Ui.waitFor { runBlocking { db.bookDao().getBookGroupEntityById("g1")!!.name } == "Home" }
        // Renaming keeps the members: still only Basic.
        assertEquals(listOf(basic), runBlocking { db.bookDao().fetchBookIdsByBookGroupId("g1") })

        groupRow().findViewById<View>(R.id.moreView)!!.performClick()
        Ui.popup(R.id.menu_delete)
        Ui.dialogButton(AlertDialog.BUTTON_POSITIVE)
        // Deleting a group also keeps the row and sets status 1.
        Ui.waitFor { runBlocking { db.bookDao().getBookGroupEntityById("g1")!!.status } == 1 }
        // Deleting the current group moves BOOK_ID off its id.
        Ui.waitFor { pref() != "g1" }
    }
}
