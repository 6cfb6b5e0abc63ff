/*
 * A RecyclerView adapter for the ledgers in a group. An empty list shows one placeholder row.
 * Otherwise a header comes first, followed by one row per Book, so each book sits one position
 * after its list index. Both the header's manage label and the placeholder call onManageBook. Each
 * book row's delete view passes that book to onRemoveBook. Archived books are drawn in grey with
 * an archive icon and an archived label.
 */
package com.pelvato.moneyledgers.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.database.pojo.Book
import com.pelvato.moneyledgers.databinding.ListAddGroupLedgerBinding
import com.pelvato.moneyledgers.databinding.ListAddGroupLedgerEmptyBinding
import com.pelvato.moneyledgers.databinding.ListAddGroupLedgerHeaderBinding
import com.pelvato.moneyledgers.util.ConvertUtil.Companion.toColor
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.ViewUtil.Companion.setBackgroundTint
import com.pelvato.moneyledgers.util.ViewUtil.Companion.setImageTint

class AddLedgerGroupAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var list = listOf<Book>()
    var onRemoveBook: ((book: Book) -> Unit)? = null
    var onManageBook: (() -> Unit)? = null

    /**
     * View types: 0 is the empty placeholder, 1 is the header and 2 is a book. With three books,
     * position 0 is the header and positions 1 to 3 are books.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            list.isEmpty() -> 0
            position == 0 -> 1
            else -> 2
        }
    }

    /**
     * An empty list still gives one row, the placeholder. With three books the count is 4, since
     * the header is added.
     */
    override fun getItemCount(): Int = when {
        list.isEmpty() -> 1
        else -> list.size + 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        0 -> {
            val binding = ListAddGroupLedgerEmptyBinding.inflate(LayoutInflater.from(context), parent, false)
            EmptyHolder(binding)
        }
        1 -> {
            val binding = ListAddGroupLedgerHeaderBinding.inflate(LayoutInflater.from(context), parent, false)
            HeaderHolder(binding)
        }
        else -> {
            val binding = ListAddGroupLedgerBinding.inflate(LayoutInflater.from(context), parent, false)
            ItemHolder(binding)
        }
    }

    /**
     * Only book rows need binding: a position p maps to list[p - 1], so position 1 binds list[0].
     * The header and placeholder show no per-item data, and their listeners are set in init.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            2 -> (holder as ItemHolder).bind(list[position - 1])
        }
    }

    /**
     * The listener is attached once, when the holder is created, because the header's action does
     * not depend on any row.
     */
    inner class HeaderHolder(var binding: ListAddGroupLedgerHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.manageLabel.setOnClickListener { onManageBook?.invoke() }
        }
    }

    inner class EmptyHolder(var binding: ListAddGroupLedgerEmptyBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener { onManageBook?.invoke() }
        }
    }

    inner class ItemHolder(var binding: ListAddGroupLedgerBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(book: Book) {
            // An archive value of 0 shows the currency code from currenciesList, indexed by
            // book.currency, then a bullet and num_transaction formatted with book.trans. Any
            // other value shows the archived string instead.
            val transactionString = if (book.archive == 0) {
                //show trans and currency
                "${DataUtil.currenciesList[book.currency].code} • ${context.resources.getString(R.string.num_transaction, book.trans)}"
            } else {
                "${context.resources.getString(R.string.archived)}"
            }

            binding.apply {
                // An archive value of 1 gets fixed grey tints. Other values use the ledger colour,
                // passing an extra 0.35 to toColor for the background, while the image tint on the
                // next line uses the plain colour.
                colorView.setBackgroundTint(if (book.archive == 1) Color.parseColor("#59888888") else DataUtil.COLORS[book.color].toColor(context, 0.35))
                bgImageView.setImageTint(if (book.archive == 1) Color.parseColor("#888888") else DataUtil.COLORS[book.color].toColor(context))
                // The book's style is an index into LEDGERS_ICON, which picks the foreground
                // drawable.
                fgImageView.setImageResource(DataUtil.LEDGERS_ICON[book.style])
                archiveIconView.visibility = if (book.archive == 0) View.GONE else View.VISIBLE
                nameLabel.text = book.name
                transactionLabel.text = transactionString
                // The listener captures the book from this bind, so after a rebind it removes the
                // book now shown in the row.
                deleteView.setOnClickListener { onRemoveBook?.invoke(book) }
            }
        }
    }
}
