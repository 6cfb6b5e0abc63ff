/*
 * Backs a ledger-picker list in a RecyclerView whose rows are the caller's books followed by one
 * trailing settings row. Each element of list decides its own row kind: an Int marks the settings
 * row and a Book an ordinary ledger. The same check picks the holder in onCreateViewHolder and the
 * bind call in onBindViewHolder. Book rows compare their id with selectedId to draw the check
 * mark, and clicks go out through onItemClick or onManageClick, whichever the caller has set.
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
import com.pelvato.moneyledgers.databinding.ListLedgerDialogPickerBinding
import com.pelvato.moneyledgers.databinding.ListLedgerDialogSettingBinding
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.ViewUtil

class LedgerGroupDialogPickerAdapter(val context: Context): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Serves both as the view type of the settings row and as the Int placed in list to mark
         * it; book rows use view type 1.
         */
        const val SETTINGS = 0
    }

    var onItemClick: ((book: Book) -> Unit)? = null
    var onManageClick: (() -> Unit)? = null
    /**
     * After setLedgerList the settings marker is the last element, so an empty book list still
     * yields one row.
     */
    var list: List<Any> = emptyList()
    /**
     * Matched against each Book.id while binding; a book row shows as selected only when its id
     * equals this value.
     */
    var selectedId = ""

    fun setLedgerList (books: MutableList<Book>) {
        // Books followed by a single settings entry at the end
        this.list = mutableListOf<Any>().apply {
            addAll(books)
            add(SETTINGS)
        }
    }

    /**
     * Any Int element is treated as the settings row, whatever its value.
     */
    override fun getItemViewType(position: Int): Int {
        return if (list[position] is Int)
            SETTINGS
        else
            1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == SETTINGS)
            return SettingHolder(ListLedgerDialogSettingBinding.inflate(LayoutInflater.from(context), parent, false))
        return ItemHolder(ListLedgerDialogPickerBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == SETTINGS && list[position] is Int)
            (holder as SettingHolder).bind()
        else if (getItemViewType(position) == 1 && list[position] is Book)
            (holder as ItemHolder).bind(list[position] as Book)
    }

    override fun getItemCount(): Int = list.size
    inner class ItemHolder (var binding: ListLedgerDialogPickerBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind (book: Book) = with (binding) {
            // Archived books (archive == 1) get a fixed translucent gray; others take their
            // palette color from DataUtil.COLORS, so book.color must be a valid lookup there, as
            // must book.currency and book.style below.
            val colorTint = if (book.archive == 1)
                    Color.parseColor("#59888888")
                else
                    ConvertUtil.toColor(DataUtil.COLORS[book.color], context, 0.35)

            val iconTint = if (book.archive == 1)
                    Color.parseColor("#888888")
                else
                    ConvertUtil.toColor(DataUtil.COLORS[book.color], context)

            val currencyCode = DataUtil.currenciesList[book.currency].code
            val detail = "$currencyCode • ${context.resources.getString(R.string.num_transaction, book.trans)}"

            ViewUtil.setBackgroundTint(colorView, colorTint)
            ViewUtil.setImageTint(bgImageView, iconTint)
            fgImageView.setImageResource(DataUtil.LEDGERS_ICON[book.style])
            nameLabel.text = book.name
            detailLabel.text = detail
            // An archive value other than 0 or 1 hides both the archive icon and the detail label.
            archiveIconView.setVisibility(if (book.archive == 1) View.VISIBLE else View.GONE)
            detailLabel.setVisibility(if (book.archive == 0) View.VISIBLE else View.GONE)
            // Passing resource 0 clears the check image on unselected rows.
            selectView.setImageResource(if (book.id == selectedId) R.drawable.ic_done else 0)
            selectView.setBackgroundResource(if (book.id == selectedId) R.drawable.background_circle else R.drawable.background_circle_stroke)
            ViewUtil.setBackgroundTint(selectView, if (book.id == selectedId) ConvertUtil.toColor(DataUtil.COLORS[book.color], context) else null)

            root.setOnClickListener { onItemClick?.invoke(book) }
        }
    }

    inner class SettingHolder (var binding: ListLedgerDialogSettingBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind () = with (binding) {
            nameLabel.text = context.resources.getString(R.string.group_setting)
            imageView.setImageResource(R.drawable.ic_setting)
            root.setOnClickListener { onManageClick?.invoke() }
        }
    }

}
