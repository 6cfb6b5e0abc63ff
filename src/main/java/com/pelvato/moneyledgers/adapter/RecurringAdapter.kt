/*
 * Shows recurring ledger entries in a RecyclerView, split into active and completed lists. setList
 * sorts each entry by whether RecurringUtil finds a next occurrence for the given first weekday,
 * and stores that weekday so each row can recompute the same date. The mode field picks which list
 * getItemCount and onBindViewHolder read. ItemHolder fills one row: either a category entry with
 * its icon or a transfer with both ledgers. Clicks and long clicks go to the optional callbacks.
 */
package com.pelvato.moneyledgers.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.database.pojo.Recurring
import com.pelvato.moneyledgers.databinding.ListRecurringListBinding
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.DateUtil
import com.pelvato.moneyledgers.util.RecurringUtil
import com.pelvato.moneyledgers.util.ViewUtil

class RecurringAdapter(val context: Context): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Both callbacks are optional; while null, taps do nothing, though a long press is still
     * consumed.
     */
    var onItemClick: ((Recurring) -> Unit)? = null
    var onItemLongClick: ((Recurring, View) -> Unit)? = null

    var showSubcategory: Boolean = true
    var showCurrency: Boolean = true

    /**
     * Set only through setList, so the split and each row's next-occurrence label use the same
     * weekday.
     */
    var dayOfWeek: Int = 0
    var activeList: List<Recurring> = emptyList()
    var completedList: List<Recurring> = emptyList()
    /**
     * 0 shows activeList and any other value shows completedList. Setting it alone does not
     * refresh the view; only setList calls notifyDataSetChanged here.
     */
    var mode: Int = 0

    /**
     * Rebuilds both lists from scratch and replaces the old ones, so calling it twice with the
     * same input gives the same result. An entry with no next occurrence counts as completed.
     * Empty input leaves both lists empty.
     */
    fun setList(list: List<Recurring>, dayOfWeek: Int) {
        val activeList = arrayListOf<Recurring>()
        val completedList = arrayListOf<Recurring>()

        list.forEach {
            if (RecurringUtil.getNextOccurrence(it, dayOfWeek) != null) {
                activeList.add(it)
            } else {
                completedList.add(it)
            }
        }

        this.dayOfWeek = dayOfWeek
        this.activeList = activeList
        this.completedList = completedList

        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ListRecurringListBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        // Every holder is an ItemHolder, which lets onBindViewHolder cast without checking.
        return ItemHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Must pick the same list as getItemCount, or position could run past the end of the list.
        val list = when (mode) {
            0 -> activeList
            else -> completedList
        }
        (holder as ItemHolder).bind(list[position])
    }

    override fun getItemCount(): Int {
        return when (mode) {
            0 -> activeList.size
            else -> completedList.size
        }
    }

    inner class ItemHolder(val binding: ListRecurringListBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Recurring) {
            binding.apply {
                val currencySymbol = if (showCurrency) DataUtil.currenciesList[item.bookCurrency].symbol else ""
                // An entry without a type is a transfer between ledgers
                val isCategory = item.type != null
                val nextOccurrence = RecurringUtil.getNextOccurrence(item, dayOfWeek)
                // The fee is added only for transfers. For example, amount 1000 with fee 50 shows
                // 1050, while a category entry shows 1000.
                val feeAmount = item.amount + if (item.type == null) item.fee else 0L

                nameLabel.text = if (isCategory) {
                    item.getDisplayName(context, showSubcategory)
                } else {
                    context.resources.getString(R.string.transfer)
                }

                // The last argument is true for transfers and for any type other than 1. The text
                // color below uses the same test.
                amountLabel.text = ConvertUtil.toAmount(
                    feeAmount,
                    currencySymbol,
                    item.type == null || item.type != 1
                )

                amountLabel.setTextColor(
                    ConvertUtil.toColor(
                        if (item.type == null || item.type != 1) R.attr.colorExpense else R.attr.colorIncome,
                        this@RecurringAdapter.context
                    )
                )

                noteView.visibility = if (item.description.isEmpty()) View.GONE else View.VISIBLE
                noteLabel.text = item.description

                // Category rows index CATEGORY_ICON with icon, using 0 when it is null. Transfers
                // use the fixed transfer drawables.
                bgImageView.setImageResource(
                    if (isCategory) DataUtil.CATEGORY_ICON[item.icon ?: 0].second
                    else R.drawable.ic_transfer_bg
                )

                ViewUtil.setImageTint(
                    bgImageView,
                    ConvertUtil.toColor(DataUtil.COLORS[item.bookColor], this@RecurringAdapter.context)
                )
                ViewUtil.setImageTint(
                    bgImageView2,
                    ConvertUtil.toColor(DataUtil.COLORS[item.toBookColor ?: 0], this@RecurringAdapter.context)
                )
                // The second background layer carries the destination ledger color, so it is shown
                // only for transfers.
                bgImageView2.visibility = if (!isCategory) View.VISIBLE else View.GONE

                fgImageView.setImageResource(
                    if (isCategory) DataUtil.CATEGORY_ICON[item.icon ?: 0].first
                    else R.drawable.ic_transfer_fg
                )

                // The chip background uses the ledger color with 0.35 passed to toColor. The icon
                // behind it uses the plain color.
                ViewUtil.setBackgroundTint(
                    fromLedgerView,
                    ConvertUtil.toColor(DataUtil.COLORS[item.bookColor], this@RecurringAdapter.context, 0.35)
                )
                ViewUtil.setImageTint(
                    fromLedgerBgImageView,
                    ConvertUtil.toColor(DataUtil.COLORS[item.bookColor], this@RecurringAdapter.context)
                )

                fromLedgerFgImageView.setImageResource(DataUtil.LEDGERS_ICON[item.bookStyle])
                fromLedgerLabel.text = item.bookName

                // The destination ledger views are filled only when toBookId is set. Their
                // visibility is decided afterwards by isCategory alone.
                if (item.toBookId != null) {
                    ViewUtil.setBackgroundTint(
                        toLedgerView,
                        ConvertUtil.toColor(DataUtil.COLORS[item.toBookColor ?: 0], this@RecurringAdapter.context, 0.35)
                    )
                    ViewUtil.setImageTint(
                        toLedgerBgImageView,
                        ConvertUtil.toColor(DataUtil.COLORS[item.toBookColor ?: 0], this@RecurringAdapter.context)
                    )
                    toLedgerFgImageView.setImageResource(DataUtil.LEDGERS_ICON[item.toBookStyle ?: 0])
                    toLedgerLabel.text = item.toBookName ?: ""
                }

                transferImageView.visibility = if (isCategory) View.GONE else View.VISIBLE
                toLedgerView.visibility = if (isCategory) View.GONE else View.VISIBLE
                toLedgerLabel.visibility = if (isCategory) View.GONE else View.VISIBLE

                // A null result here matches the completed list from setList. Such rows show the
                // date from triggerUpdate instead of a next date.
                if (nextOccurrence != null) {
                    scheduleImageView.setImageResource(R.drawable.ic_schedule)
                    scheduleLabel.text = context.resources.getString(
                        R.string.next_occurrence_date,
                        DateUtil.formatDate(nextOccurrence, "dd MMM yyyy")
                    )
                } else {
                    scheduleImageView.setImageResource(R.drawable.ic_date_end)
                    scheduleLabel.text = context.resources.getString(
                        R.string.completed_date,
                        DateUtil.formatDate(ConvertUtil.toDate(item.triggerUpdate), "dd MMM yyyy")
                    )
                }

                // Listeners are set again on every bind, so a recycled row reports the item it
                // currently shows.
                root.setOnClickListener { onItemClick?.invoke(item) }
                root.setOnLongClickListener {
                    onItemLongClick?.invoke(item, it)
                    // Returning true consumes the long press, so no ordinary click follows it.
                    true
                }
            }
        }

    }

}
