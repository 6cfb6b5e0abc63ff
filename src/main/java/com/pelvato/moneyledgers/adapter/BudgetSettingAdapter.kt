/*
 * Drives a RecyclerView settings screen for one budget. The caller fills the public fields and
 * callbacks, and getList turns the current period into an ordered list of row ids. getItemViewType
 * maps each row id to one of four layouts, and onCreateViewHolder inflates the matching binding.
 * onBindViewHolder hands the row id to a holder, which reads the adapter fields to fill labels and
 * switches. Taps go back out through the callbacks, and nothing here writes to the fields, so a
 * change shows only after the caller updates them and rebinds.
 */
package com.pelvato.moneyledgers.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.databinding.ListBudgetSettingItemBinding
import com.pelvato.moneyledgers.databinding.ListBudgetSettingSwitchBinding
import com.pelvato.moneyledgers.databinding.ListSettingDestructiveBinding
import com.pelvato.moneyledgers.databinding.ListSettingSpaceBinding
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.DateUtil
import java.util.Date

class BudgetSettingAdapter(val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These constants serve both as row ids in getList and as view type ids from getItemViewType,
     * where 0 to 3 are reused for the gap, item, switch and remove layouts.
     */
    companion object {
        const val GAP = 0
        const val SET_BUDGET = 1
        const val MANAGE_CATEGORY = 2
        const val PERIOD = 3
        const val START_DATE = 4
        const val NOTIFICATION_100 = 5
        const val NOTIFICATION_75 = 6
        const val NOTIFICATION_50 = 7
        const val NOTIFICATION_25 = 8
        const val REMOVE_BUDGET = 9
    }

    /**
     * Rebuilt on every call from the current period, so item count and positions follow that
     * field: period 2 gives 11 rows, while period 1 gives 12 with START_DATE at index 4, pushing
     * every later row down by one.
     */
    fun getList(): List<Int> {
        val list = mutableListOf(GAP, SET_BUDGET, MANAGE_CATEGORY, PERIOD)
        // The start date row is only shown for the fortnightly period
        if (period == 1) list.add(4)
        list.addAll(
            mutableListOf(
                GAP,
                NOTIFICATION_100,
                NOTIFICATION_75,
                NOTIFICATION_50,
                NOTIFICATION_25,
                GAP,
                REMOVE_BUDGET
            )
        )
        return list
    }

    /**
     * Passed with amount to ConvertUtil.toAmount for the SET_BUDGET detail text.
     */
    var symbol: String = String()
    var amount: Long = 0
    var period: Int = 2
    var startDate: Date = Date()
    var excludedCategory = 0
    var alert100 = false
    var alert75 = false
    var alert50 = false
    var alert25 = false
    /**
     * Used only by item rows, and receives their adapter position rather than a row id.
     */
    var onItemClick: ((Int) -> Unit)? = null
    var color: Int = 0
    var onRemoveClick: (() -> Unit)? = null
    var onSwitchClick: (() -> Unit)? = null
    var onSwitchChanged: ((Int, Boolean) -> Unit)? = null

    // View types: 0 = gap, 1 = item, 2 = switch, 3 = remove
    override fun getItemViewType(position: Int): Int {
        // The four notification rows get MANAGE_CATEGORY (switch layout) and REMOVE_BUDGET gets
        // PERIOD (remove layout). Every other non-gap row, START_DATE included, gets SET_BUDGET
        // (item layout).
        return when (getList()[position]) {
            in listOf(NOTIFICATION_100, NOTIFICATION_75, NOTIFICATION_50, NOTIFICATION_25) -> {
                MANAGE_CATEGORY
            }
            GAP -> {
                GAP
            }
            REMOVE_BUDGET -> {
                PERIOD
            }
            else -> SET_BUDGET
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            SET_BUDGET -> {
                val binding = ListBudgetSettingItemBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                return ItemHolder(binding)
            }
            MANAGE_CATEGORY -> {
                val binding = ListBudgetSettingSwitchBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                return SwitchHolder(binding)
            }
            PERIOD -> {
                val binding = ListSettingDestructiveBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                return RemoveHolder(binding)
            }
            else -> {
                // Reached for GAP and for any view type not matched above.
                val binding = ListSettingSpaceBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                return GapHolder(binding)
            }
        }
    }

    override fun getItemCount(): Int {
        return getList().size
    }

    /**
     * Gap rows have no branch because their layout shows nothing that depends on the fields.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            SET_BUDGET -> (holder as ItemHolder).bind(getList()[position])
            MANAGE_CATEGORY -> (holder as SwitchHolder).bind(getList()[position])
            PERIOD -> (holder as RemoveHolder).bind()
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is SwitchHolder -> {
                // Detaches the listener so that the next bind, which sets isChecked before
                // attaching its own listener, does not report the new row's value through the
                // previous row's callback.
                holder.binding.switchView.setOnCheckedChangeListener(null)
            }
        }
    }

    inner class ItemHolder(var binding: ListBudgetSettingItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * row is the id from getList. Any id other than the four handled below leaves the labels
         * as they were.
         */
        fun bind(row: Int) {
            when (row) {
                SET_BUDGET -> {
                    binding.nameLabel.text = context.resources.getString(R.string.set_budget)
                    binding.detailLabel.text = ConvertUtil.toAmount(amount, symbol)
                }
                MANAGE_CATEGORY -> {
                    binding.nameLabel.text = context.resources.getString(R.string.manage_category)
                    // excludedCategory picks the text: 0 shows all categories in use, 1 uses the
                    // singular string, and any other count uses the plural, so 3 is formatted into
                    // num_categories_excluded.
                    binding.detailLabel.text = if (excludedCategory == 0) context.resources.getString(R.string.all_category_in_use)
                    else context.resources.getString(if (excludedCategory == 1) R.string.num_category_excluded else R.string.num_categories_excluded, excludedCategory)
                }
                PERIOD -> {
                    binding.nameLabel.text = context.resources.getString(R.string.period)
                    // Period codes are 0 weekly, 1 fortnightly and 2 monthly (the default); any
                    // other value falls through to yearly.
                    binding.detailLabel.text = when (period) {
                        0 -> context.resources.getString(R.string.weekly_date)
                        1 -> context.resources.getString(R.string.fortnightly)
                        2 -> context.resources.getString(R.string.monthly_date)
                        else -> context.resources.getString(R.string.yearly_date)
                    }
                }
                START_DATE -> {
                    binding.nameLabel.text = context.resources.getString(R.string.start_date)
                    binding.detailLabel.text = DateUtil.formatDate(startDate, "dd MMM yyyy")
                }
            }
            // Sends layoutPosition, an index into getList, not the row id. A receiver needing the
            // row must look it up there.
            binding.root.setOnClickListener {
                onItemClick?.invoke(layoutPosition)
            }
        }
    }

    class GapHolder(var binding: ListSettingSpaceBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class RemoveHolder(var binding: ListSettingDestructiveBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            binding.destructiveLabel.text = context.getString(R.string.remove_budget)
            binding.root.setOnClickListener {
                onRemoveClick?.invoke()
            }
        }
    }

    inner class SwitchHolder(var binding: ListBudgetSettingSwitchBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * type is the notification row id; any id other than the 100, 75 and 50 ones is treated as
         * NOTIFICATION_25.
         */
        fun bind(type: Int) {
            when (type) {
                NOTIFICATION_100 -> {
                    binding.nameLabel.text = context.resources.getString(R.string.budget_notify_100)
                    binding.switchView.isChecked = alert100
                }
                NOTIFICATION_75 -> {
                    binding.nameLabel.text = context.resources.getString(R.string.budget_notify_75)
                    binding.switchView.isChecked = alert75
                }
                NOTIFICATION_50 -> {
                    binding.nameLabel.text = context.resources.getString(R.string.budget_notify_50)
                    binding.switchView.isChecked = alert50
                }
                else -> {
                    binding.nameLabel.text = context.resources.getString(R.string.budget_notify_25)
                    binding.switchView.isChecked = alert25
                }
            }

            // Attached after isChecked is set, so showing the stored value above does not fire
            // onSwitchChanged.
            binding.switchView.setOnCheckedChangeListener { _, checked ->
                onSwitchChanged?.invoke(type, checked)
            }

            // ColorStateList uses the first state set that matches. The empty set matches
            // everything, so it must stay last as the unchecked fallback.
            val states = arrayOf(
                intArrayOf(android.R.attr.state_checked), intArrayOf()
            )

            // The checked thumb uses the budget's color, taken from DataUtil.COLORS by the color
            // index, which must be within that array. Unchecked uses the theme's colorTertiaries.
            binding.switchView.thumbTintList = ColorStateList(
                states,
                intArrayOf(
                    ConvertUtil.toColor(DataUtil.COLORS[color], context),
                    ConvertUtil.toColor(R.attr.colorTertiaries, context)
                )
            )

            // The track follows the same two states: the budget color with extra conversion
            // arguments when checked, colorSeparator otherwise.
            binding.switchView.trackTintList = ColorStateList(
                states,
                intArrayOf(
                    ConvertUtil.toColor(DataUtil.COLORS[color], context, 0.5, 0),
                    ConvertUtil.toColor(R.attr.colorSeparator, context)
                )
            )

            // Tapping the switch itself flips it, firing onSwitchChanged through the listener
            // above, and also fires onSwitchClick here.
            binding.switchView.setOnClickListener {
                onSwitchClick?.invoke()
            }

            // A tap elsewhere on the row gives the same result: onSwitchClick first, then toggle,
            // which fires the checked listener and so onSwitchChanged with the new value.
            binding.root.setOnClickListener {
                onSwitchClick?.invoke()
                binding.switchView.toggle()
            }

        }
    }
}
