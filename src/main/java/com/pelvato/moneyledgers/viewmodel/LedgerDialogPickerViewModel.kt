/*
 * Keeps the selection state for a ledger picker dialog. Books and groups from the database are
 * passed to DoubleTrigger, and the colour preference is exposed as LiveData. The selection is a
 * list of id strings held in one MutableLiveData. selectOrDeselectId edits that list in place and
 * then assigns it back so observers are notified. A group id or "ALL_LEDGER" always stands alone
 * in the selection.
 */
package com.pelvato.moneyledgers.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData

import com.pelvato.moneyledgers.database.AppDatabase
import com.pelvato.moneyledgers.database.pojo.Book
import com.pelvato.moneyledgers.database.pojo.BookGroup
import com.pelvato.moneyledgers.helper.DoubleTrigger
import com.pelvato.moneyledgers.util.PrefUtil

class LedgerDialogPickerViewModel(app: Application) : AndroidViewModel(app) {
    var singleChoice = false
    val color = PrefUtil.getInstance(app).getIntFlow("BOOK_COLOR").asLiveData()
    val books = AppDatabase.getInstance(app).bookDao().getBook()
    val group = AppDatabase.getInstance(app).bookDao().getBookGroup()
    val combineData = DoubleTrigger(books, group)

    private val _selectedIds = MutableLiveData<List<String>>(arrayListOf())
    val selectedIds: LiveData<List<String>> get() = _selectedIds

    /**
     * The ids are copied into a new ArrayList so that later in-place edits never touch the
     * caller's list and the MutableList cast below succeeds. Empty input leaves the current
     * selection unchanged.
     */
    fun setSelectedIds(ids: List<String>) {
        val list = arrayListOf<String>()
        list.addAll(ids)
        if (ids.isNotEmpty())
            _selectedIds.value = list
    }

    fun getSelectedIds(): List<String> = _selectedIds.value ?: arrayListOf()

    fun selectOrDeselectId(id: String, isGroup: Boolean = false) {
        // If the value is null or not mutable, the call does nothing.
        val selectedLedgerId = (_selectedIds.value as? MutableList<String>)

        selectedLedgerId?.run {
            if (singleChoice){
                clear()
                add(id)
                _selectedIds.value = this
                return
            }

            // Picking a group or "ALL_LEDGER" replaces the whole selection.
            if (isGroup || id == "ALL_LEDGER") {
                clear()
                add(id)
                _selectedIds.value = this
                return
            }

            // A single book can't sit alongside a group. For example, with ["ALL_LEDGER"]
            // selected, tapping "b1" gives ["b1"].
            if (group.value?.any { it.id in this } == true ||
                this.contains("ALL_LEDGER")
            ) {
                clear()
            }

            // This toggles the id: with ["b1","b2"] selected, tapping "b1" leaves ["b2"].
            if (contains(id))
                remove(id)
            else
                add(id)
            _selectedIds.value = this
        }
    }
}
