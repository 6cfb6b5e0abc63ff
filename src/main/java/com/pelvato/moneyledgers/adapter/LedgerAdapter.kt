/*
 * Backs a ledger list in which active books, book groups and archived books sit in one flat list,
 * with String section headers between them. generateList builds that list from the book and group
 * fields, and the view type of each position follows the element's class. Each holder binds one
 * kind of element and forwards taps to the nullable callbacks. Drags start from a row's order
 * handle through dragHelper, and onViewMoved reorders list in place, keeping books within their
 * active or archived section and groups among groups.
 */
package com.pelvato.moneyledgers.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.database.pojo.Book
import com.pelvato.moneyledgers.database.pojo.BookGroup
import com.pelvato.moneyledgers.databinding.ListLedgerBinding
import com.pelvato.moneyledgers.databinding.ListLedgerGroupBinding
import com.pelvato.moneyledgers.databinding.ListLedgerHeaderBinding
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.ViewUtil

class LedgerAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set from outside; while it is null, touching a row's order handle starts no drag.
     */
    var dragHelper: ItemTouchHelper? = null
    var list: MutableList<Any> = mutableListOf()
    var book: List<Book> = listOf()
    var group: List<BookGroup> = listOf()
    var showCurrency = true
    var onGroupEditClick: ((String) -> Unit)? = null
    var onGroupMoreClick: ((View, String) -> Unit)? = null
    var onEditClick: ((String, String) -> Unit)? = null
    var onMoreClick: ((View, String, String, Boolean) -> Unit)? = null

    /**
     * The output order is active books, then a group header and the groups if any exist, then an
     * archived header if any archived book exists, then the archived books; active books get no
     * header. For example, two active books, one group and one archived book give [b1, b2, group
     * label, g1, archived label, b3], six rows. Only list is replaced; nothing is notified here.
     */
    fun generateList() {
        val tempList = mutableListOf<Any>()
        val currentList = mutableListOf<Book>()
        val archivedList = mutableListOf<Book>()
        for (i in book) {
            if (i.archive == 0)
                currentList.add(i)
            else
                archivedList.add(i)
        }
        tempList.addAll(currentList)
        if (group.isNotEmpty()) {
            tempList.add(context.getString(R.string.group)) // Section header label
            tempList.addAll(group)
        }
        if (archivedList.isNotEmpty())
            tempList.add(context.getString(R.string.archived)) // Section header label
        tempList.addAll(archivedList)
        list = tempList
    }

    /**
     * Returns the position of the last active book, found by indexOf on the matched element, or
     * null when there is none.
     */
    fun getBookScrollIndex(): Int? {
        val item = list.findLast {
            it is Book && it.archive == 0
        }
        return if (item != null) list.indexOf(item) else null
    }

    /**
     * Returns the position of the last group in list, or null when there are no groups.
     */
    fun getGroupScrollIndex(): Int? {
        val item = list.findLast {
            it is BookGroup
        }
        return if (item != null) list.indexOf(item) else null
    }

    /**
     * Headers map to 0, books to 1, and every other element, which from generateList is a
     * BookGroup, to 2.
     */
    override fun getItemViewType(position: Int): Int {
        return when (list[position]) {
            is String -> 0
            is Book -> 1
            else -> 2
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val binding = ListLedgerHeaderBinding.inflate(LayoutInflater.from(context), parent, false)
                HeaderHolder(binding)
            }
            1 -> {
                val binding = ListLedgerBinding.inflate(LayoutInflater.from(context), parent, false)
                ItemHolder(binding)
            }
            else -> {
                val binding = ListLedgerGroupBinding.inflate(LayoutInflater.from(context), parent, false)
                GroupHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each branch casts safely, so an element whose class does not match the holder is left
        // unbound.
        if (getItemViewType(position) == 0) {
            val item = list[position]
            val textItem = if (item is String) item else null
            textItem?.let {
                (holder as HeaderHolder).bind(it)
            }
        } else if (getItemViewType(position) == 1) {
            val item = list[position]
            val bookItem = if (item is Book) item else null
            bookItem?.let {
                (holder as ItemHolder).bind(it)
            }
        } else {
            val item = list[position]
            val bookGroup = if (item is BookGroup) item else null
            bookGroup?.let {
                (holder as GroupHolder).bind(it)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.count()
    }

    /**
     * A book moves only onto another book with the same archive value, so active and archived
     * books never swap, and a move onto a header or group is ignored. A group moves only onto
     * another group. The item is removed and reinserted at newPosition, and notifyItemMoved keeps
     * the animation in step with list.
     */
    fun onViewMoved(oldPosition: Int, newPosition: Int) {
        val bookAtOldPos = list[oldPosition] as? Book
        bookAtOldPos?.let { book ->
            val bookAtNewPos = list[newPosition] as? Book
            bookAtNewPos?.let { book2 ->
                if (book.archive == book2.archive) {
                    list.removeAt(oldPosition)
                    list.add(newPosition, book)
                    notifyItemMoved(oldPosition, newPosition)
                }
            }
        }
        val groupAtOldPos = list[oldPosition] as? BookGroup
        groupAtOldPos?.let { group ->
            val groupAtNewPos = list[newPosition] as? BookGroup
            groupAtNewPos?.let {
                list.removeAt(oldPosition)
                list.add(newPosition, group)
                notifyItemMoved(oldPosition, newPosition)
            }
        }
    }

    inner class ItemHolder(var binding: ListLedgerBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(book: Book) {
            // book.color and book.currency are indexes into DataUtil.COLORS and
            // DataUtil.currenciesList.
            val color = DataUtil.COLORS[book.color]
            val detailString =
                "${DataUtil.currenciesList[book.currency].code} \u2022 ${context.resources.getString(R.string.num_transaction, book.trans)}"
            // Archived books are drawn in fixed grays instead of their color, lose the detail line
            // and show the archive icon.
            ViewUtil.setBackgroundTint(
                binding.colorView, if (book.archive == 1)
                    Color.parseColor("#60888888") else
                    ConvertUtil.toColor(color, context, 0.35)
            )
            ViewUtil.setImageTint(
                binding.bgImageView, if (book.archive == 1)
                    Color.parseColor("#888888") else
                    ConvertUtil.toColor(color, context)
            )
            binding.fgImageView.setImageResource(DataUtil.LEDGERS_ICON[book.style])
            binding.nameLabel.text = book.name
            binding.detailLabel.text = detailString
            binding.detailLabel.visibility = if (book.archive == 1) View.GONE else View.VISIBLE
            binding.archiveIconView.visibility = if (book.archive == 0) View.GONE else View.VISIBLE

            // ACTION_DOWN on the handle starts the drag at once; returning false leaves the event
            // unconsumed.
            binding.orderImageView.setOnTouchListener { _, event ->
                if (event.actionMasked == MotionEvent.ACTION_DOWN) dragHelper?.startDrag(this)
                false
            }
            itemView.setOnClickListener {
                onEditClick?.invoke(book.id, book.name)
            }
            binding.moreView.setOnClickListener {
                // The tapped view is passed along with the book's id, its name and whether it is
                // archived.
                onMoreClick?.invoke(it, book.id, book.name, book.archive == 1)
            }
        }

    }

    inner class HeaderHolder(var binding: ListLedgerHeaderBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(text: String) {
            binding.headerLabel.text = text
        }

    }

    inner class GroupHolder(var binding: ListLedgerGroupBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(bookGroup: BookGroup) {
            val detailString =
                "${DataUtil.currenciesList[bookGroup.currency].code} \u2022 ${context.resources.getString(R.string.num_ledger, bookGroup.numberOfBook)}"
            ViewUtil.setBackgroundTint(
                binding.colorView, ConvertUtil.toColor(
                    DataUtil.COLORS[bookGroup.color], context, 0.35
                )
            )
            // style must equal the id of some GROUP_ICON entry, since first throws
            // NoSuchElementException when none matches.
            binding.iconImageView.setImageResource(DataUtil.GROUP_ICON.first { it.id == bookGroup.style }.resource)
            binding.nameLabel.text = bookGroup.name
            binding.detailLabel.text = detailString

            // Groups use the same drag handling as book rows, so they also start drags from their
            // handle.
            binding.orderImageView.setOnTouchListener { _, event ->
                if (event.actionMasked == MotionEvent.ACTION_DOWN) dragHelper?.startDrag(this)
                false
            }
            itemView.setOnClickListener {
                onGroupEditClick?.invoke(bookGroup.id)
            }
            binding.moreView.setOnClickListener {
                onGroupMoreClick?.invoke(it, bookGroup.id)
            }
        }

    }

}
