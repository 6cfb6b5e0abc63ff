/*
 * Shows ledgers and ledger groups in a RecyclerView, as a grid when mode is 0 and as a list
 * otherwise. generateList flattens bookList and groupList into a sequence of Book, BookGroup and
 * Int marker entries. getItemViewType maps each entry and the mode to a view type, and
 * onCreateViewHolder and onBindViewHolder pick the matching holder. Holders read the adapter's
 * shared fields: the selected id, summaryList for info lookups, and the click callbacks they
 * invoke. The callbacks receive the clicked book, group or summary.
 */
package com.pelvato.moneyledgers.adapter

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.database.pojo.Book
import com.pelvato.moneyledgers.database.pojo.BookGroup
import com.pelvato.moneyledgers.database.pojo.BookInfoSummary
import com.pelvato.moneyledgers.databinding.ListLedgerHeaderBinding
import com.pelvato.moneyledgers.databinding.ListLedgerPickerCreateBinding
import com.pelvato.moneyledgers.databinding.ListLedgerPickerGroupCreateBinding
import com.pelvato.moneyledgers.databinding.ListLedgerPickerGroupItemBinding
import com.pelvato.moneyledgers.databinding.ListLedgerPickerItemBinding
import com.pelvato.moneyledgers.databinding.ListLedgerPickerListCreateBinding
import com.pelvato.moneyledgers.databinding.ListLedgerPickerListGroupItemBinding
import com.pelvato.moneyledgers.databinding.ListLedgerPickerListItemBinding
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.ViewUtil

/**
 * The context both inflates every holder layout and resolves the string resources used in bind.
 */
class LedgerPickerAdapter(val context: Context): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Int markers placed in the flattened list next to Book and BookGroup entries; they are not
     * view type numbers, which getItemViewType computes separately.
     */
    companion object {
        const val ARCHIVE_HEADER = 0
        const val LEDGER_CREATE = 1
        const val GROUP_HEADER = 2
        const val GROUP_CREATE = 3
    }
    /**
     * Raw inputs for generateList; only entries with archive == 0 count as active.
     */
    var bookList = listOf<Book>()
    var groupList = listOf<BookGroup>()
    /**
     * Searched by id when a ledger is bound, so the info button can pass the matching summary.
     */
    var summaryList = listOf<BookInfoSummary>()
    /**
     * The entries actually displayed and counted; generateList returns a new list but does not
     * assign it here.
     */
    var list = listOf<Any>()
    /**
     * Read both when choosing view types and when aligning headers, so changing it only takes
     * effect for rebound rows.
     */
    var mode = 0
    /**
     * Holds the selected id, compared against both Book.id and BookGroup.id to show the selection
     * markers.
     */
    var id = ""
    /**
     * Each callback is nullable and invoked with ?., so an unset one makes the click do nothing.
     */
    var onAddClick: (() -> Unit)? = null
    var onAddGroupClick: (() -> Unit)? = null
    var onItemClick: ((Book) -> Unit)? = null
    var onItemGroupClick: ((BookGroup) -> Unit)? = null
    /**
     * Fired from a ledger's info button only when summaryList holds an entry with the same id.
     */
    var onInfoClick: ((BookInfoSummary, Book) -> Unit)? = null
    var onInfoGroupClick: ((BookGroup) -> Unit)? = null

    // Active ledgers, create/group markers, groups, then archived ledgers under their own header
    fun generateList(): List<Any> {
        // Example: active books A and B, archived C, and group G1 give [A, B, 1, 2, G1, 3, 0, C].
        val list = mutableListOf<Any>()
        val book = mutableListOf<Book>()
        val archived = mutableListOf<Book>()
        // Splitting in one pass keeps bookList's relative order within the active and the archived
        // parts.
        bookList.forEach { b ->
            if (b.archive == 0) {
                book.add(b)
            } else {
                archived.add(b)
            }
        }
        list.addAll(book)
        list.add(LEDGER_CREATE)
        list.add(GROUP_HEADER)
        list.addAll(groupList)
        list.add(GROUP_CREATE)
        // With no archived books the list ends at GROUP_CREATE and no archive header is shown.
        if (archived.isNotEmpty()) list.add(ARCHIVE_HEADER)
        list.addAll(archived)
        return list
    }

    // Mode 0 uses the grid layouts, any other mode the list layouts
    override fun getItemViewType(position: Int): Int {
        // Book and BookGroup entries are never Int, so this check separates markers from data
        // rows.
        if (list[position] is Int) {
            val i = list[position] as Int
            // Both headers share view type 7 whatever the mode; HeaderHolder tells them apart by
            // the marker value.
            if (i == ARCHIVE_HEADER || i == GROUP_HEADER) return 7
            // In grid mode LEDGER_CREATE gives 0 and GROUP_CREATE gives 4; in list mode both give
            // 2 and share CreateListHolder.
            return if (mode == 0) {
                if (i == LEDGER_CREATE) 0 else 4
            } else 2
        } else return if (list[position] is BookGroup) {
            if (mode == 0) 5 else 6
        } else {
            if (mode == 0) 1 else 3
        }
    }
    /**
     * Types 0 and 4 get holders whose click handlers are set once in init, since those rows carry
     * no data.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> CreateHolder(ListLedgerPickerCreateBinding.inflate(LayoutInflater.from(context), parent, false))
            1 -> ItemHolder(ListLedgerPickerItemBinding.inflate(LayoutInflater.from(context), parent, false))
            2 -> CreateListHolder(ListLedgerPickerListCreateBinding.inflate(LayoutInflater.from(context), parent, false))
            3 -> ItemListHolder(ListLedgerPickerListItemBinding.inflate(LayoutInflater.from(context), parent, false))
            4 -> CreateGroupHolder(ListLedgerPickerGroupCreateBinding.inflate(LayoutInflater.from(context), parent, false))
            5 -> ItemGroupHolder(ListLedgerPickerGroupItemBinding.inflate(LayoutInflater.from(context), parent, false))
            6 -> ItemGroupListHolder(ListLedgerPickerListGroupItemBinding.inflate(LayoutInflater.from(context), parent, false))
            else -> HeaderHolder(ListLedgerHeaderBinding.inflate(LayoutInflater.from(context), parent, false))
        }
    }

    /**
     * The type is recomputed from the current list and mode, so the casts hold only if list and
     * mode were unchanged since the holder was created.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Types 0 and 4 have no branch because their holders have no bind.
        when (getItemViewType(position)) {
            1 -> {
                holder as ItemHolder
                holder.bind(list[position] as Book)
            }
            2 -> {
                holder as CreateListHolder
                holder.bind(list[position] as Int)
            }
            3 -> {
                holder as ItemListHolder
                holder.bind(list[position] as Book)
            }
            5 -> {
                holder as ItemGroupHolder
                holder.bind(list[position] as BookGroup)
            }
            6 -> {
                holder as ItemGroupListHolder
                holder.bind(list[position] as BookGroup)
            }
            7 -> {
                holder as HeaderHolder
                holder.bind(mode, list[position] as Int)
            }
        }
    }
    /**
     * Counts markers and headers as well as data rows.
     */
    override fun getItemCount(): Int = list.size

    /**
     * Grid create tile for a new ledger, placed by view type 0.
     */
    inner class CreateHolder(var binding: ListLedgerPickerCreateBinding):
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                onAddClick?.invoke()
            }
        }
    }

    /**
     * List mode's single create row serves both ledgers and groups.
     */
    inner class CreateListHolder(var binding: ListLedgerPickerListCreateBinding):
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The label and the callback both follow the marker, so the LEDGER_CREATE row calls
         * onAddClick and the GROUP_CREATE row calls onAddGroupClick.
         */
        fun bind(type: Int) {
            binding.addLabel.setText(if (type == LEDGER_CREATE) R.string.add_ledger
            else R.string.add_group)
            binding.root.setOnClickListener {
                if (type == LEDGER_CREATE) onAddClick?.invoke()
                else onAddGroupClick?.invoke()
            }
        }
    }

    /**
     * One layout serves both the archive and the group headers.
     */
    inner class HeaderHolder(var binding: ListLedgerHeaderBinding):
            RecyclerView.ViewHolder(binding.root) {
        fun bind(mode: Int, type: Int) {
            binding.headerLabel.setText(if (type == LedgerPickerAdapter.ARCHIVE_HEADER) R.string.archived
                else R.string.group)
            // Centred in grid mode, left with no gravity in list mode.
            binding.headerLabel.gravity = if (mode == 0) Gravity.CENTER
            else Gravity.NO_GRAVITY
        }
    }

    /**
     * Grid tile for one ledger.
     */
    inner class ItemHolder(var binding: ListLedgerPickerItemBinding):
            RecyclerView.ViewHolder(binding.root) {
        /**
         * The listeners are set again on each bind so a reused holder reports the book it
         * currently shows.
         */
        fun bind(book: Book) {
            val currency = DataUtil.currenciesList[book.currency]
            // Looked up once per bind; a missing summary leaves the info button inert rather than
            // failing.
            val summary = summaryList.find {
                it.id == book.id
            }
            // transInfo is only visible for active books, so the archived string it gets for
            // archived books is never seen.
            val transInfo = if (book.archive == 1) context.resources.getString(R.string.archived)
            else context.resources.getString(R.string.num_transaction, book.trans)
            val balance = ConvertUtil.toAmount(book.amount, currency.code)
            binding.amountLabel.apply {
                text = balance
                invalidate()
                requestLayout()
                // Archived ledgers hide balance and count and take a fixed tint instead of their
                // colour.
                visibility = if (book.archive == 1) View.GONE else View.VISIBLE
            }
            binding.transactionLabel.apply {
                text = transInfo
                visibility = if (book.archive == 1) View.GONE else View.VISIBLE
            }
            // The ledger's colour index selects from DataUtil.COLORS; archived books ignore it.
            ViewUtil.setImageTint(binding.ledgerBgImageView,
                if (book.archive == 1) Color.parseColor("#888888")
                else ConvertUtil.toColor(DataUtil.COLORS[book.color], context))
            binding.ledgerFgImageView.setImageResource(DataUtil.LEDGERS_ICON[book.style])
            binding.ledgerLabel.text = book.name
            // Marker and overlay follow the same condition written two ways, so both show only for
            // the selected book.
            binding.ledgerSelectedImageView.visibility = if (book.id == id) View.VISIBLE else View.GONE
            binding.ledgerSelectedView.visibility = if (book.id != id) View.GONE else View.VISIBLE
            binding.root.setOnClickListener {
                onItemClick?.invoke(book)
            }
            // The summary captured at bind time is the one passed when the button is clicked.
            binding.infoView.setOnClickListener {
                if (summary != null) onInfoClick?.invoke(summary, book)
            }
        }
    }

    /**
     * List row for one ledger; unlike the grid tile it joins balance and count into one subtitle.
     */
    inner class ItemListHolder(var binding: ListLedgerPickerListItemBinding):
            RecyclerView.ViewHolder(binding.root) {
        fun bind(book: Book) {
            val summary = summaryList.find {
                it.id == book.id
            }
            val currency = DataUtil.currenciesList[book.currency]
            val balance = ConvertUtil.toAmount(book.amount, currency.code)
            val transInfo = context.resources
                .getString(R.string.num_transaction, book.trans)
            // Gives for example "<balance> • <n transactions>", with a bullet between the two
            // parts.
            val subtitle = "$balance \u2022 $transInfo"
            binding.transactionLabel.apply {
                text = subtitle
                // Archived rows drop the subtitle and keep only the name and the tinted icon.
                visibility = if (book.archive == 1) View.GONE else View.VISIBLE
            }
            // The row background takes the ledger colour at 0.35, or a fixed colour for archived
            // books.
            ViewUtil.setBackgroundTint(binding.colorView,
                if (book.archive == 1) Color.parseColor("#59888888")
                else ConvertUtil.toColor(DataUtil.COLORS[book.color], context, 0.35))
            ViewUtil.setImageTint(binding.bgImageView,
                if (book.archive == 1) Color.parseColor("#888888")
                else ConvertUtil.toColor(DataUtil.COLORS[book.color], context))
            binding.fgImageView.setImageResource(DataUtil.LEDGERS_ICON[book.style])
            binding.nameLabel.text = book.name
            // Only the done mark shows the selection in list rows.
            binding.doneView.visibility = if (book.id != id) View.GONE else View.VISIBLE
            binding.root.setOnClickListener {
                onItemClick?.invoke(book)
            }
            binding.infoView.setOnClickListener {
                if (summary != null) onInfoClick?.invoke(summary, book)
            }
        }
    }

    /**
     * Grid create tile for a new group, placed by view type 4.
     */
    inner class CreateGroupHolder(binding: ListLedgerPickerGroupCreateBinding):
            RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                onAddGroupClick?.invoke()
            }
        }
    }

    /**
     * Grid tile for one group, showing its total and its ledger count.
     */
    inner class ItemGroupHolder(val binding: ListLedgerPickerGroupItemBinding):
            RecyclerView.ViewHolder(binding.root) {
        fun bind(group: BookGroup) {
            val currency = DataUtil.currenciesList[group.currency]
            val amount = ConvertUtil.toAmount(group.total, currency.code)
            ViewUtil.setBackgroundTint(binding.colorView,
                ConvertUtil.toColor(DataUtil.COLORS[group.color], context, 0.35, -1))
            // first throws when no icon has the group's style id, so every style must match an
            // entry in GROUP_ICON.
            val icon = DataUtil.GROUP_ICON.first { it.id == group.style }
            binding.iconImageView.setImageResource(icon.resource)
            binding.nameLabel.text = group.name
            binding.amountLabel.text = amount
            binding.ledgerLabel.text = context.resources
                .getString(R.string.num_ledger, group.numberOfBook)
            // Group ids are compared against the same id field as ledger ids.
            binding.iconSelectedImageView.visibility = if (group.id == id) View.VISIBLE else View.GONE
            binding.iconSelectedView.visibility = if (group.id != id) View.GONE else View.VISIBLE
            binding.root.setOnClickListener {
                onItemGroupClick?.invoke(group)
            }
            binding.infoView.setOnClickListener {
                onInfoGroupClick?.invoke(group)
            }
        }
    }

    /**
     * List row for one group, mirroring ItemGroupHolder with a combined subtitle.
     */
    inner class ItemGroupListHolder(val binding: ListLedgerPickerListGroupItemBinding):
        RecyclerView.ViewHolder(binding.root) {
        fun bind(group: BookGroup) {
            val currency = DataUtil.currenciesList[group.currency]
            val amount = ConvertUtil.toAmount(group.total, currency.code)
            val ledgerInfo = context.resources
                .getString(R.string.num_ledger, group.numberOfBook)
            ViewUtil.setBackgroundTint(binding.colorView,
                ConvertUtil.toColor(DataUtil.COLORS[group.color], context, 0.35, -1))
            val icon = DataUtil.GROUP_ICON.first { it.id == group.style }
            binding.iconImageView.setImageResource(icon.resource)
            binding.nameLabel.text = group.name
            // Joins the total and the ledger count with a bullet, in the same pattern as the
            // ledger list row.
            binding.transactionLabel.text = "$amount \u2022 $ledgerInfo"
            binding.doneImageView.visibility = if (group.id == id) View.VISIBLE else View.GONE
            binding.doneView.visibility = if (group.id != id) View.GONE else View.VISIBLE
            binding.root.setOnClickListener {
                onItemGroupClick?.invoke(group)
            }
            binding.infoView.setOnClickListener {
                onInfoGroupClick?.invoke(group)
            }
        }
    }
}
