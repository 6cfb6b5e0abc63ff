/*
 * Shows one recurring transaction as a scrolling list: position 0 is a header built from the
 * Recurring, then an optional row for the upcoming date, then one row per past RecurringRecord.
 * Callers fill recurring, upcomingDate, records and the display flags; these are plain vars, so
 * changing them does not refresh the list by itself. The header switches between a transfer layout
 * and a category layout depending on whether type is null. Record rows report clicks through
 * onItemClick, and the upcoming-date row is not clickable.
 */
package com.pelvato.moneyledgers.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.database.pojo.Recurring
import com.pelvato.moneyledgers.database.pojo.RecurringRecord
import com.pelvato.moneyledgers.databinding.ListRecurringDetailHeaderBinding
import com.pelvato.moneyledgers.databinding.ListRecurringDetailItemBinding
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.DateUtil
import com.pelvato.moneyledgers.util.RecurringUtil
import com.pelvato.moneyledgers.util.ViewUtil
import java.util.Date

class RecurringDetailAdapter(val context: Context): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Source for the header row; getItemCount counts it only when it is non-null.
     */
    var recurring: Recurring? = null
    /**
     * When non-null, this takes position 1 as the next-occurrence row and pushes every record down
     * by one position.
     */
    var upcomingDate: Date? = null
    var records = emptyList<RecurringRecord>()

    var showSubcategory: Boolean = true
    var showCurrency: Boolean = true

    /**
     * Passed to RecurringUtil.getNextOccurrence; a null result makes the header show a completed
     * date instead of a start date.
     */
    var dayOfWeek = 1

    /**
     * Receives the record id and true when the current recurring has a null type, which is a
     * transfer.
     */
    var onItemClick: ((String, Boolean) -> Unit)? = null

    /**
     * View type 0 inflates the header layout; any other type inflates the shared item layout used
     * by record rows and the upcoming row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {

        0 -> HeaderHolder(ListRecurringDetailHeaderBinding.inflate(LayoutInflater.from(context), parent, false))
        else -> ItemHolder(ListRecurringDetailItemBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    /**
     * Example: recurring and upcomingDate both set with 3 records gives 2 + 3 = 5 rows; with
     * upcomingDate null it gives 4.
     */
    override fun getItemCount() = listOfNotNull(recurring, upcomingDate).size + records.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {

            // The header is bound only when recurring is non-null.
            0 -> recurring?.let { (holder as HeaderHolder).bind(it) }
            else -> upcomingDate.let {

                // Position 1 is the upcoming row only when a date exists. Otherwise records are
                // offset by 1 for the header, plus 1 more when upcomingDate is set. For example,
                // position 2 maps to records[0] with a date and to records[1] without one.
                when {
                    (position == 1) && (it != null) -> (holder as ItemHolder).bind(it)
                    else -> (holder as ItemHolder).bind(records[position
                            - 1
                            - (upcomingDate?.let { 1 } ?: 0)
                    ])
                }
            }
        }
    }

    /**
     * Only position 0 is the header; every other position uses the item type.
     */
    override fun getItemViewType(position: Int) = when (position) {

        0 -> 0
        else -> 1
    }

    inner class HeaderHolder (val binding: ListRecurringDetailHeaderBinding): RecyclerView.ViewHolder(binding.root) {

        fun bind(recurring: Recurring) {

            val currency = when (showCurrency) {
                // The symbol is looked up by using bookCurrency as an index into
                // DataUtil.currenciesList; when showCurrency is false the amount is shown with no
                // symbol.
                true -> DataUtil.currenciesList[recurring.bookCurrency].symbol
                else -> ""
            }

            // A null type marks a transfer, which drives every transfer or category branch below.
            val isTransfer = recurring.type == null

            val nextOccurrence = RecurringUtil.getNextOccurrence(recurring, dayOfWeek)
            // A transfer shows its amount plus its fee, so an amount of 100 with a fee of 2 is
            // shown as 102.
            val amount = when (isTransfer) {
                true -> recurring.amount + recurring.fee
                else -> recurring.amount
            }

            binding.nameLabel.text = when (isTransfer) {
                true -> context.resources.getString(R.string.transfer)
                else -> recurring.getDisplayName(context, showSubcategory)
            }
            // Show amount; type 1 is income, anything else is shown as expense
            binding.amountLabel.text = ConvertUtil.toAmount(
                amount,
                currency,
                recurring.type != 1
            )
            // Set amount color
            binding.amountLabel.setTextColor(
                ConvertUtil.toColor(
                    when (recurring.type != 1) {
                        // A transfer's null type is not 1, so transfers also get the expense
                        // colour.
                        true -> R.attr.colorExpense
                        else -> R.attr.colorIncome
                    },
                    context
                )
            )
            // Show note
            binding.noteView.visibility = when (recurring.description.isEmpty()) {
                true -> View.GONE
                else -> View.VISIBLE
            }
            binding.noteLabel.text = recurring.description
            // Show start or completed date
            when (nextOccurrence) {
                // With no next occurrence the series is treated as finished, and the date shown
                // comes from triggerUpdate.
                null -> {
                    binding.dateLabel.text = context.resources.getString(
                        R.string.completed_date,
                        DateUtil.formatDate(
                            ConvertUtil.toDate(recurring.triggerUpdate),
                            "dd MMM yyyy"
                        )
                    )
                    binding.dateImageView.setImageResource(R.drawable.ic_date_end)
                }
                else -> {
                    // While occurrences remain, the label shows the series start from
                    // recurring.date.
                    binding.dateLabel.text = context.resources.getString(
                        R.string.start_at_date,
                        DateUtil.formatDate(
                            ConvertUtil.toDate(recurring.date),
                            "dd MMM yyyy"
                        )
                    )
                    binding.dateImageView.setImageResource(R.drawable.ic_calendar_fg)
                }
            }
            // Set icon background
            binding.bgImageView.setImageResource(
                when(isTransfer) {
                    // A null icon falls back to index 0 of CATEGORY_ICON; first is the foreground
                    // and second is the background.
                    true -> R.drawable.ic_transfer_bg
                    else -> DataUtil.CATEGORY_ICON[recurring.icon ?: 0].second
                }
            )
            // Set icon background tint
            ViewUtil.setImageTint(
                binding.bgImageView,
                ConvertUtil.toColor(DataUtil.COLORS[recurring.bookColor], context)
            )
            // The second background is tinted with the destination ledger's colour and is visible
            // only for transfers.
            ViewUtil.setImageTint(
                binding.bgImageView2,
                ConvertUtil.toColor(DataUtil.COLORS[recurring.toBookColor ?: 0], context)
            )
            binding.bgImageView2.visibility = when (isTransfer) {
                true -> View.VISIBLE
                else -> View.GONE
            }
            // Set icon
            binding.fgImageView.setImageResource(
                when(isTransfer) {
                    true -> R.drawable.ic_transfer_fg
                    else -> DataUtil.CATEGORY_ICON[recurring.icon ?: 0].first
                }
            )
            // Set from ledger background tint
            ViewUtil.setBackgroundTint(
                binding.fromLedgerView,
                ConvertUtil.toColor(DataUtil.COLORS[recurring.bookColor], context, 0.35)
            )
            ViewUtil.setImageTint(
                binding.fromLedgerBgImageView,
                ConvertUtil.toColor(DataUtil.COLORS[recurring.bookColor], context)
            )
            // Set from ledger icon
            binding.fromLedgerFgImageView.setImageResource(DataUtil.LEDGERS_ICON[recurring.bookStyle])
            // Set from ledger name
            binding.fromLedgerLabel.text = recurring.bookName
            // Set to ledger background tint
            if (recurring.toBookId != null) {

                // The destination-ledger views are filled only when toBookId is set; missing
                // colour or style falls back to index 0.
                ViewUtil.setBackgroundTint(
                    binding.toLedgerView,
                    ConvertUtil.toColor(
                        DataUtil.COLORS[recurring.toBookColor ?: 0],
                        context,
                        0.35
                    )
                )
                ViewUtil.setImageTint(
                    binding.toLedgerBgImageView,
                    ConvertUtil.toColor(DataUtil.COLORS[recurring.toBookColor ?: 0], context)
                )
                // Set to ledger icon
                binding.toLedgerFgImageView.setImageResource(DataUtil.LEDGERS_ICON[recurring.toBookStyle ?: 0])
                // Set to ledger name
                binding.toLedgerLabel.text = recurring.toBookName ?: ""
            }

            if (!isTransfer) {

                // Builds "Category/Subcategory", for example "Food/Lunch", and adds the suffix
                // only when showSubcategory is on and a subcategory exists.
                binding.categoryLabel.text = recurring.getCategoryName(context).let {

                    it + (when (showSubcategory && recurring.subcategory != null) {
                        true -> "/${recurring.getSubcategoryName(context)}"
                        else -> ""
                    })
                }
            }
            else {

                // Transfers have no category, so the whole category row is hidden.
                binding.categoryView.visibility = View.GONE
            }

            // The transfer arrow, the destination ledger and its label are shown or hidden
            // together by the same isTransfer test.
            binding.transferImageView.visibility = when (isTransfer) {
                true -> View.VISIBLE
                else -> View.GONE
            }
            binding.toLedgerView.visibility = when (isTransfer) {
                true -> View.VISIBLE
                else -> View.GONE
            }
            binding.toLedgerLabel.visibility = when (isTransfer) {
                true -> View.VISIBLE
                else -> View.GONE
            }

            binding.repeatLabel.text = recurring.getRepeatSummary(context)
        }
    }

    /**
     * One holder type serves both record rows and the upcoming row; each bind sets all three
     * visibilities so a recycled holder does not keep the other row's look.
     */
    inner class ItemHolder (val binding: ListRecurringDetailItemBinding): RecyclerView.ViewHolder(binding.root) {

        fun bind(record: RecurringRecord) {

            // Past records show the detail arrow and the done marker, and hide the schedule icon.
            binding.detailImageView.visibility = View.VISIBLE
            binding.doneView.visibility = View.VISIBLE
            binding.scheduleImageView.visibility = View.GONE
            binding.label.text = DateUtil.formatDate(ConvertUtil.toDate(record.date), "dd MMM yyyy")
            // The transfer flag is read from recurring when the row is clicked, not when it is
            // bound.
            binding.detailView.setOnClickListener { onItemClick?.invoke(record.id, recurring?.type == null) }
        }

        fun bind(date: Date) {

            binding.detailImageView.visibility = View.GONE
            binding.doneView.visibility = View.GONE
            binding.scheduleImageView.visibility = View.VISIBLE
            // Clearing the listener stops a holder recycled from a record row from still opening
            // that record.
            binding.detailView.setOnClickListener(null)
            // The upcoming row shows the date inside the next_occurrence_date string rather than
            // as a bare date.
            binding.label.text = context.resources.getString(
                R.string.next_occurrence_date,
                DateUtil.formatDate(date, "dd MMM yyyy")
            )
        }
    }
}
