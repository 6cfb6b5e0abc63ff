/*
 * Exercises category and subcategory management under Robolectric: adding, editing, deleting and
 * reordering categories, editing subcategories, and the pickers that hand a choice back to a
 * record form. setUp resets AppHost and writes one book, the preset categories and subcategories,
 * and turns subcategories on. Each test drives the screens through the Ui helpers and then checks
 * the database through the DAOs. Deletes are checked through status 1, since the fetch helpers
 * still find deleted rows. Reordering is checked across a pause, because the new order is saved
 * only when the screen pauses, and then again on a freshly opened screen.
 */
package com.pelvato.moneyledgers.ledgers

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.pelvato.moneyledgers.AppHost
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.activity.AddCategoryActivity
import com.pelvato.moneyledgers.activity.CategoryActivity
import com.pelvato.moneyledgers.activity.CategorySubcategoryPickerActivity
import com.pelvato.moneyledgers.activity.IconPickerActivity
import com.pelvato.moneyledgers.activity.SubcategoryActivity
import com.pelvato.moneyledgers.activity.SubcategoryPickerActivity
import com.pelvato.moneyledgers.adapter.CategoryAdapter
import com.pelvato.moneyledgers.adapter.CategorySubcategoryPickerAdapter
import com.pelvato.moneyledgers.adapter.SubcategoryAdapter
import com.pelvato.moneyledgers.database.entity.BookEntity
import com.pelvato.moneyledgers.database.entity.SubcategoryEntity
import com.pelvato.moneyledgers.database.pojo.Subcategory
import com.pelvato.moneyledgers.fragment.CategoryExpenseFragment
import com.pelvato.moneyledgers.helper.DragHelper
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.PrefUtil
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
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CategoriesTest {
    private val app get() = AppHost.app
    private val db get() = AppHost.db
    private val food = "${DataUtil.DEFAULT_UUID}c001"
    /**
     * The first two preset subcategories of food, in list order.
     */
    private val breakfast = "b80e71bi66xn6mu4r3uxe640sc01"
    private val lunch = "b80e71bi66xn6mu4r3uxe640sc02"

    @Before
    fun setUp() {
        AppHost.reset()
        runBlocking {
            db.bookDao().insertBook(BookEntity("Basic", 0, 0, 143, 1, 0, "b1"))
            db.categoryDao().insertCategories(DataUtil.categoriesList)
            db.categoryDao().insertSubcategories(DataUtil.subcategoriesList)
            PrefUtil.getInstance(app).putString("BOOK_ID", "b1")
            PrefUtil.getInstance(app).putInt("SHOW_SUBCATEGORY", 1)
        }
    }

    /**
     * The !! makes a missing row fail the test; deleted rows are still returned, with status 1.
     */
    private fun category(id: String) = runBlocking { db.categoryDao().fetchCategoryEntityById(id)!! }
    private fun sub(id: String) = runBlocking { db.categoryDao().fetchSubcategoryEntityById(id)!! }
    private fun expensePage(a: CategoryActivity): Fragment =
        a.supportFragmentManager.fragments.filterIsInstance<CategoryExpenseFragment>().single()
    private fun rv(f: Fragment) = f.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
    /**
     * Finds the row by the category's position in the adapter's list, not by its label.
     */
    private fun rowOf(f: Fragment, id: String): View {
        val list = rv(f)
        return Ui.row(list, (list.adapter as CategoryAdapter).list.indexOfFirst { it.id == id })
    }
    private fun categories() = AppHost.open<CategoryActivity>(Intent(app, CategoryActivity::class.java).putExtra("color", 0))

    @Test
    fun addsIncomeCategoryWithIconAndRefusesBlankName() {
        val screen = categories()
        shadowOf(screen).clickMenuItem(R.id.menu_add)
        val form = AppHost.next<AddCategoryActivity>()!!
        // Spaces alone count as blank, so the save button is expected to stay disabled and the
        // form open.
        Ui.type(form, R.id.nameEditText, "   ")
        Ui.click(form, R.id.saveLabel)
        assertFalse(form.findViewById<View>(R.id.saveLabel)!!.isEnabled)
        assertFalse(form.isFinishing)

        Ui.click(form, R.id.iconView)
        val icons = AppHost.next<IconPickerActivity>()!!
        val iconList = icons.findViewById<RecyclerView>(R.id.recyclerView)!!
        Ui.row(iconList, 3).findViewById<View>(R.id.iconView)!!.performClick()
        // The chosen icon is read back from the picker's intent after the click, then expected on
        // the saved category.
        val icon = icons.intent.getIntExtra("icon", -1)
        Ui.returnResult(form, icons)
        Ui.type(form, R.id.nameEditText, "Rent")
        Ui.click(form, R.id.incomeRadioView)
        Ui.click(form, R.id.saveLabel)
        assertTrue(form.isFinishing)
        Ui.waitFor { runBlocking { db.syncDao().getCategories() }.any { it.name == "Rent" } }
        val saved = runBlocking { db.syncDao().getCategories() }.single { it.name == "Rent" }
        assertEquals(icon, saved.icon)
        assertEquals(DataUtil.RecordType.INCOME.value, saved.type)
        // Back on the category screen the income page is shown.
        Ui.returnResult(screen, form)
        // Page 1 of the pager is the income page, since the new category was saved as income.
        assertEquals(1, screen.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager)!!.currentItem)
    }

    @Test
    fun editsReordersAndDeletesCategories() {
        val screen = categories()
        val page = expensePage(screen)
        // The presets show in their given order, Food first.
        assertEquals(food, (rv(page).adapter as CategoryAdapter).list[0].id)
        rowOf(page, food).findViewById<View>(R.id.moreView)!!.performClick()
        Ui.popup(R.id.menu_edit)
        val form = AppHost.next<AddCategoryActivity>()!!
        Ui.type(form, R.id.nameEditText, "Meals")
        Ui.click(form, R.id.saveLabel)
        Ui.waitFor { category(food).name == "Meals" }

        rowOf(page, food).findViewById<View>(R.id.moreView)!!.performClick()
        Ui.popup(R.id.menu_delete)
        Ui.dialogButton(AlertDialog.BUTTON_POSITIVE)
        Ui.waitFor { category(food).status == 1 }

        val list = rv(page)
        val adapter = list.adapter as CategoryAdapter
        Ui.waitFor { adapter.list.none { it.id == food } }
        val first = adapter.list[0].id
        val second = adapter.list[1].id
        // Called before the view holder lookups below, which return null for a position without a
        // bound view holder.
        Ui.row(list, 0)
        // The expense page itself is the drag listener; onMove swaps the first two rows in the
        // adapter's list at once.
        DragHelper(page as DragHelper.Listener).onMove(list, list.findViewHolderForAdapterPosition(0)!!, list.findViewHolderForAdapterPosition(1)!!)
        assertEquals(listOf(second, first), adapter.list.take(2).map { it.id })
        // Pausing the page is what writes the new order, so the stored index of the moved row must
        // then be greater than the other's.
        page.onPause()
        Ui.waitFor { category(second).index > category(first).index }
        // A freshly opened category screen must show the saved order, not the preset one.
        val reopened = rv(expensePage(categories())).adapter as CategoryAdapter
        assertEquals(listOf(second, first), reopened.list.take(2).map { it.id })
    }

    @Test
    fun editsAndDeletesIncomeCategories() {
        val salary = "${DataUtil.DEFAULT_UUID}c021"
        // The type extra 1 opens the screen on its income page.
        val screen = AppHost.open<CategoryActivity>(Intent(app, CategoryActivity::class.java).putExtra("type", 1))
        val page = screen.supportFragmentManager.fragments.filterIsInstance<com.pelvato.moneyledgers.fragment.CategoryIncomeFragment>().single()
        rowOf(page, salary).findViewById<View>(R.id.moreView)!!.performClick()
        Ui.popup(R.id.menu_edit)
        val form = AppHost.next<AddCategoryActivity>()!!
        // Editing from the income page passes type 1 on to the form, and the saved category keeps
        // that type.
        assertEquals(1, form.intent.getIntExtra("type", 0))
        Ui.type(form, R.id.nameEditText, "Wages")
        Ui.click(form, R.id.saveLabel)
        Ui.waitFor { category(salary).name == "Wages" && category(salary).type == 1 }

        rowOf(page, salary).findViewById<View>(R.id.moreView)!!.performClick()
        Ui.popup(R.id.menu_delete)
        Ui.dialogButton(AlertDialog.BUTTON_POSITIVE)
        Ui.waitFor { category(salary).status == 1 }
    }

    @Test
    fun managesSubcategoriesOfACategory() {
        val screen = categories()
        rowOf(expensePage(screen), food).performClick()
        // Kept as a controller so the test can pause the screen, which saves the order.
        val controller = Robolectric.buildActivity(SubcategoryActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        AppHost.settle()
        val subs = controller.get()
        assertEquals(food, subs.intent.getStringExtra("id"))
        val list = subs.findViewById<RecyclerView>(R.id.recyclerView)!!
        val adapter = list.adapter as SubcategoryAdapter
        assertEquals(listOf(breakfast, lunch), adapter.list.take(2).map { it.id })

        shadowOf(subs).clickMenuItem(R.id.menu_add)
        (ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.nameEditText)!!).setText("Snack")
        Ui.dialogButton(AlertDialog.BUTTON_POSITIVE)
        Ui.waitFor { adapter.list.any { it.name == "Snack" } }
        val snack = adapter.list.single { it.name == "Snack" }
        assertEquals(food, snack.categoryId)
        shadowOf(subs).clickMenuItem(R.id.menu_add)
        (ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.nameEditText)!!).setText("Tea")
        Ui.dialogButton(AlertDialog.BUTTON_POSITIVE)
        // New ones come last, each below the one before, never tied with another row.
        Ui.waitFor { adapter.list.takeLast(2).map { it.name } == listOf("Snack", "Tea") }
        // Three preset food subcategories plus Snack and Tea make five rows, each with its own
        // index.
        assertEquals(5, adapter.list.map { it.index }.distinct().size)

        // A blank name is not saved.
        shadowOf(subs).clickMenuItem(R.id.menu_add)
        // The add dialog is confirmed with no name typed.
        Ui.dialogButton(AlertDialog.BUTTON_POSITIVE)
        AppHost.settle()
        // Still five subcategories in the database, the same count as after Tea was added.
        assertEquals(5, runBlocking { db.syncDao().getSubcategories() }.size)

        Ui.row(list, adapter.list.indexOfFirst { it.id == lunch }).performClick()
        (ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.nameEditText)!!).setText("Brunch")
        Ui.dialogButton(AlertDialog.BUTTON_POSITIVE)
        Ui.waitFor { sub(lunch).name == "Brunch" }

        Ui.row(list, adapter.list.indexOfFirst { it.id == breakfast }).findViewById<View>(R.id.deleteView)!!.performClick()
        Ui.dialogButton(AlertDialog.BUTTON_POSITIVE)
        // Deletion sets status 1 and removes the row from the list.
        Ui.waitFor { sub(breakfast).status == 1 && adapter.list.none { it.id == breakfast } }

        val a = adapter.list[0].id
        val b = adapter.list[1].id
        // Here the activity is the drag listener; the swap is saved by the pause that follows.
        DragHelper(subs).onMove(list, list.findViewHolderForAdapterPosition(0)!!, list.findViewHolderForAdapterPosition(1)!!)
        controller.pause()
        Ui.waitFor { sub(b).index > sub(a).index }
        // Reopened with the same intent, the list must start with the swapped pair.
        val reopened = AppHost.open<SubcategoryActivity>(subs.intent).findViewById<RecyclerView>(R.id.recyclerView)!!
        assertEquals(listOf(b, a), (reopened.adapter as SubcategoryAdapter).list.take(2).map { it.id })
    }

    @Test
    fun userSubcategoryRenamedAsTheDefaultDinnerKeepsItsName() {
        // A user subcategory with index -1; the test reads its id from the entity after inserting
        // it.
        val snack = SubcategoryEntity("Snack", food, -1)
        runBlocking { db.categoryDao().insertSubcategory(snack) }
        val subs = AppHost.open<SubcategoryActivity>(Intent(app, SubcategoryActivity::class.java).putExtra("id", food))
        val list = subs.findViewById<RecyclerView>(R.id.recyclerView)!!
        Ui.row(list, (list.adapter as SubcategoryAdapter).list.indexOfFirst { it.id == snack.id }).performClick()
        (ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.nameEditText)!!).setText(app.getString(R.string.subcategory_dinner))
        Ui.dialogButton(AlertDialog.BUTTON_POSITIVE)
        Ui.waitFor { sub(snack.id).name != "Snack" }
        // The stored name must be that same text.
        assertEquals(app.getString(R.string.subcategory_dinner), sub(snack.id).name)
    }

    @Test
    fun picksSubcategoryForARecord() {
        // The extra subcategoryId marks breakfast as the current choice.
        val picker = AppHost.open<SubcategoryPickerActivity>(Intent(app, SubcategoryPickerActivity::class.java)
            .putExtra("id", food).putExtra("name", "Food").putExtra("color", 0).putExtra("subcategoryId", breakfast))
        val list = picker.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Row 1 is lunch, since the list follows preset order with breakfast first.
        Ui.row(list, 1).performClick()
        assertTrue(picker.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        // The single picker returns the chosen subcategory under the id extra and closes with
        // RESULT_OK.
        assertEquals(lunch, shadowOf(picker).resultIntent.getStringExtra("id"))

        val both = AppHost.open<CategorySubcategoryPickerActivity>(Intent(app, CategorySubcategoryPickerActivity::class.java)
            .putExtra("color", 0).putExtra("type", 0))
        val page = both.supportFragmentManager.fragments.first { it.isResumed }
        val rows = page.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        // This picker's list mixes categories and subcategories, so lunch is found by type and id
        // together.
        val i = (rows.adapter as CategorySubcategoryPickerAdapter).list.indexOfFirst { it is Subcategory && it.id == lunch }
        Ui.row(rows, i).performClick()
        assertEquals(lunch, shadowOf(both).resultIntent.getStringExtra("subcategoryId"))
        // The combined picker returns both the subcategory and its parent category.
        assertEquals(food, shadowOf(both).resultIntent.getStringExtra("categoryId"))
    }
}
