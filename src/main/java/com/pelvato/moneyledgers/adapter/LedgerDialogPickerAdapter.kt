/*
 * Builds and renders the mixed rows of a ledger picker list: generateList turns books, groups and
 * the hide flags into one flat list of header strings, Book rows, BookGroup rows and two Int
 * action rows. getItemViewType maps each element's runtime type to a view type, onCreateViewHolder
 * inflates the matching holder, and onBindViewHolder casts the element and binds it. Callers set
 * books, groups, selectedIds and color, then call generateList; the adapter shows the new list
 * only after the caller notifies it. Row taps go to the nullable callbacks, and a null callback
 * ignores the tap.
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
import com.pelvato.moneyledgers.database.pojo.BookGroup
import com.pelvato.moneyledgers.databinding.ListDialogPickerHeaderBinding
import com.pelvato.moneyledgers.databinding.ListLedgerDialogGroupBinding
import com.pelvato.moneyledgers.databinding.ListLedgerDialogPickerBinding
import com.pelvato.moneyledgers.databinding.ListLedgerDialogSettingBinding
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.ViewUtil

class LedgerDialogPickerAdapter(
    val context: Context,
    val hideAllLedger: Boolean,
    val hideGroup: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Only generateList fills this list, and the runtime type of each element decides which holder
     * draws it.
     */
    var list: List<Any> = listOf()
    var books: List<Book> = listOf()
    var groups: List<BookGroup> = listOf()
    /**
     * Both ledger and group rows test their own id against this list to draw the check mark.
     */
    var selectedIds: List<String> = listOf()
    /**
     * This value is used only as the color index of the synthetic all-ledger Book that
     * generateList creates.
     */
    var color: Int = 0
    var onGroupClick: ((BookGroup) -> Unit)? = null
    var onItemClick: ((Book) -> Unit)? = null
    var onCreateClick: (() -> Unit)? = null
    var onManageClick: (() -> Unit)? = null

    inner class HeaderHolder(var binding: ListDialogPickerHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: String) {
            binding.headerLabel.text = item
        }
    }

    inner class ItemHolder(var binding: ListLedgerDialogPickerBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Book) {
            // The all-ledger row takes the theme secondary color, an archived ledger takes a fixed
            // grey, and any other ledger takes its palette color with 0.35 passed to toColor;
            // item.color must be a valid index into DataUtil.COLORS.
            val defaultColor = if (item.id == ALL_LEDGER_ID) {
                ConvertUtil.toColor(R.attr.colorSecondary, context)
            } else if (item.archive == 1) {
                Color.parseColor("#59888888")
            } else {
                ConvertUtil.toColor(DataUtil.COLORS[item.color], context, 0.35)
            }
            val iconResource = if (item.id == ALL_LEDGER_ID) {
                R.drawable.ic_check_all
            } else {
                DataUtil.LEDGERS_ICON[item.style]
            }
            val iconColor = if (item.id == ALL_LEDGER_ID) {
                ConvertUtil.toColor(R.attr.colorSecondary, context)
            } else if (item.archive == 1) {
                Color.parseColor("#888888")
            } else {
                ConvertUtil.toColor(DataUtil.COLORS[item.color], context)
            }
            // Only the all-ledger row gets a foreground tint, and every other ledger passes null.
            val foregroundTint = if (item.id == ALL_LEDGER_ID) {
                ConvertUtil.toColor(R.attr.colorPrimaryText, context)
            } else {
                null
            }
            val name = if (item.id == ALL_LEDGER_ID) {
                context.resources.getString(R.string.all_ledger)
            } else {
                item.name
            }
            // Throws if the currency index is out of range.
            val currency = DataUtil.currenciesList[item.currency].code
            val detail =
                "$currency \u2022 ${context.resources.getString(R.string.num_transaction, item.trans)}"

            ViewUtil.setBackgroundTint(binding.colorView, defaultColor)
            ViewUtil.setImageTint(binding.bgImageView, iconColor)
            binding.fgImageView.setImageResource(iconResource)
            ViewUtil.setImageTint(binding.fgImageView, foregroundTint)
            binding.nameLabel.text = name
            binding.detailLabel.text = detail
            // Archived ledgers show the archive icon instead of the detail line, and the
            // all-ledger row shows neither.
            binding.archiveIconView.visibility = if (item.archive == 1) View.VISIBLE else View.GONE
            binding.detailLabel.visibility =
                if (item.archive == 0 && item.id != ALL_LEDGER_ID) View.VISIBLE else View.GONE
            // A selected row gets the done icon on a filled circle tinted with the ledger color,
            // and an unselected row gets no image (resource 0) on a stroked circle with a null
            // tint.
            binding.selectView.setImageResource(if (selectedIds.contains(item.id)) R.drawable.ic_done else 0)
            binding.selectView.setBackgroundResource(if (selectedIds.contains(item.id)) R.drawable.background_circle else R.drawable.background_circle_stroke)
            ViewUtil.setBackgroundTint(
                binding.selectView,
                if (selectedIds.contains(item.id)) {
                    // For the all-ledger row, item.color is the adapter's color field, so the
                    // selection tint comes from that index.
                    ConvertUtil.toColor(DataUtil.COLORS[item.color], context)
                } else {
                    null
                }
            )
            binding.root.setOnClickListener {
                onItemClick?.invoke(item)
            }
        }
    }

    inner class GroupHolder(var binding: ListLedgerDialogGroupBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: BookGroup) {
            val currency = DataUtil.currenciesList[item.currency].code
            val detail =
                "$currency \u2022 ${context.resources.getString(R.string.num_ledger, item.numberOfBook)}"

            ViewUtil.setBackgroundTint(
                binding.colorView,
                ConvertUtil.toColor(
                    DataUtil.COLORS[item.color],
                    context,
                    0.35
                )
            )
            // first throws if no GROUP_ICON entry has an id equal to item.style.
            binding.iconImageView.setImageResource(DataUtil.GROUP_ICON.first { it.id == item.style }.resource)
            binding.nameLabel.text = item.name
            binding.detailLabel.text = detail
            binding.selectView.setImageResource(if (selectedIds.contains(item.id)) R.drawable.ic_done else 0)
            binding.selectView.setBackgroundResource(if (selectedIds.contains(item.id)) R.drawable.background_circle else R.drawable.background_circle_stroke)
            ViewUtil.setBackgroundTint(
                binding.selectView,
                if (selectedIds.contains(item.id)) {
                    ConvertUtil.toColor(DataUtil.COLORS[item.color], context)
                } else {
                    null
                }
            )
            binding.root.setOnClickListener {
                onGroupClick?.invoke(item)
            }
        }
    }

    inner class SettingHolder(var binding: ListLedgerDialogSettingBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(type: Int) {
            // Only ADD_LEDGER selects the add label, icon and callback, and any other Int, such as
            // MANAGE_LEDGER, gets the manage ones.
            binding.nameLabel.text =
                context.resources.getString(if (type == ADD_LEDGER) R.string.add_ledger else R.string.manage_ledger)
            binding.imageView.setImageResource(if (type == ADD_LEDGER) R.drawable.ic_add_setting else R.drawable.ic_setting)
            binding.root.setOnClickListener {
                if (type == ADD_LEDGER) {
                    onCreateClick?.invoke()
                } else {
                    onManageClick?.invoke()
                }
            }
        }
    }

    /**
     * As an example, with both hide flags false, two active ledgers, one group and one archived
     * ledger, the list is [All, "Ledger", A1, A2, "Group", G1, "Archived", R1, 0, 1], which is ten
     * rows.
     */
    fun generateList() {
        val items = mutableListOf<Any>()
        // archive == 0 marks a ledger active, and any non-zero value counts as archived.
        val activeList = books.filter { it.archive == 0 }
        val archivedList = books.filter { it.archive != 0 }
        if (!hideAllLedger) {
            // This synthetic Book carries ALL_LEDGER_ID, so ItemHolder draws it with the theme
            // color and the check-all icon.
            items.add(
                Book(
                    ALL_LEDGER_ID,
                    context.resources.getString(R.string.all_ledger),
                    0L,
                    0,
                    color,
                    0,
                    0,
                    0,
                    0
                )
            )
            // The ledger header appears only after the all-ledger row, so when hideAllLedger is
            // true the active ledgers start the list with no header.
            if (activeList.isNotEmpty()) {
                items.add(context.getString(R.string.ledger))
            }
        }
        items.addAll(activeList)
        if (groups.isNotEmpty() && !hideGroup) {
            items.add(context.getString(R.string.group))
            items.addAll(groups)
        }
        // The archived header is added only when some row comes before it, so archived ledgers
        // alone are listed without a header.
        if (items.isNotEmpty() && archivedList.isNotEmpty()) {
            items.add(context.getString(R.string.archived))
        }
        items.addAll(archivedList)
        // Both action rows are always appended (manage first, then add), so the list is never
        // empty after generateList.
        items.add(MANAGE_LEDGER)
        items.add(ADD_LEDGER)
        list = items
    }

    /**
     * String maps to 0 (header), Int to 1 (action row), Book to 2, and any other type to 3, which
     * onCreateViewHolder treats as a group.
     */
    override fun getItemViewType(position: Int): Int {
        return when (list[position]) {
            is String -> 0
            is Int -> 1
            is Book -> 2
            else -> 3
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return when (viewType) {
            0 -> HeaderHolder(ListDialogPickerHeaderBinding.inflate(inflater, parent, false))
            1 -> SettingHolder(ListLedgerDialogSettingBinding.inflate(inflater, parent, false))
            2 -> ItemHolder(ListLedgerDialogPickerBinding.inflate(inflater, parent, false))
            else -> GroupHolder(ListLedgerDialogGroupBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // Each safe cast with ?: return skips binding when the element no longer has the
            // expected type.
            0 -> (holder as HeaderHolder).bind(list[position] as? String ?: return)
            1 -> (holder as SettingHolder).bind(list[position] as? Int ?: return)
            2 -> (holder as ItemHolder).bind(list[position] as? Book ?: return)
            else -> (holder as GroupHolder).bind(list[position] as? BookGroup ?: return)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    companion object {
        /**
         * Any Book with this id, including a real one, is drawn as the all-ledger row.
         */
        const val ALL_LEDGER_ID = "ALL_LEDGER"
        /**
         * These Int values are the elements that generateList places in the list for the two
         * action rows.
         */
        const val MANAGE_LEDGER = 0
        const val ADD_LEDGER = 1
    }
}
