/*
 * Builds the profile screen as a fixed sequence of rows: account header, a premium promo for
 * non-VIP users, management shortcuts, a budget card, a yearly report card, six setting rows and a
 * version footer. getItemViewType maps each position to a row kind, and the mapping shifts with
 * isVip. onCreateViewHolder inflates the binding for that kind, and onBindViewHolder casts the
 * holder and calls its bind. Every inner holder reads the adapter's public fields directly when it
 * binds and sends taps out through the nullable callback fields, so a tap does nothing while its
 * callback is unset.
 */
package com.pelvato.moneyledgers.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.firebase.auth.FirebaseUser
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.database.entity.CheckInEntity
import com.pelvato.moneyledgers.database.pojo.BookSource
import com.pelvato.moneyledgers.database.pojo.BudgetV2
import com.pelvato.moneyledgers.database.pojo.RecordSummary
import com.pelvato.moneyledgers.databinding.ListProfileAccountBinding
import com.pelvato.moneyledgers.databinding.ListProfileBudgetBinding
import com.pelvato.moneyledgers.databinding.ListProfileItemBinding
import com.pelvato.moneyledgers.databinding.ListProfileManageBinding
import com.pelvato.moneyledgers.databinding.ListProfilePremiumBinding
import com.pelvato.moneyledgers.databinding.ListProfileReportBinding
import com.pelvato.moneyledgers.databinding.ListProfileVersionBinding
import com.pelvato.moneyledgers.util.ConvertUtil.Companion.toAmount
import com.pelvato.moneyledgers.util.ConvertUtil.Companion.toBudgetAmount
import com.pelvato.moneyledgers.util.ConvertUtil.Companion.toColor
import com.pelvato.moneyledgers.util.ConvertUtil.Companion.toDate
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.DateUtil
import com.pelvato.moneyledgers.util.ViewUtil.Companion.setBackgroundTint
import com.pelvato.moneyledgers.util.ViewUtil.Companion.setImageTint
import java.util.Calendar
import java.util.Date
import kotlin.math.absoluteValue

/**
 * No list backs the rows; each row's content comes from the mutable fields below and is read only
 * at bind time, so a changed field shows up only after the owner notifies the adapter.
 */
class HomeProfileAdapter(
    val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Its color is an index into DataUtil.COLORS (0 when null) that tints every row; its type and
     * style pick the ledger icon on the budget and report cards.
     */
    var bookSource: BookSource? = null
    /**
     * Null means signed out: the account row then shows dashes and routes its taps to
     * onSignInClick.
     */
    var userInfo: FirebaseUser? = null
    /**
     * Toggling this inserts or removes the premium row at position 1 and changes getItemCount, so
     * every later row moves by one and the whole list must be refreshed.
     */
    var isVip: Boolean = false
    var onVipClick: (() -> Unit)? = null

    /**
     * Chooses between the check-in button and the checked-in view on the account row.
     */
    var isCheckIn: Boolean = false
    var totalRecord: Int = 0
    /**
     * Its size is the check-in count, and getCheckInStreak reads it as ordered newest first.
     */
    var checkInList: List<CheckInEntity> = emptyList()
    /**
     * Both are passed to DateUtil.getBudgetLeftDays as the first day of the budget week and month;
     * Calendar.SUNDAY is 1, so dayOfMonth starts out as day 1.
     */
    var dayOfWeek: Int = Calendar.SUNDAY
    var dayOfMonth: Int = Calendar.SUNDAY

    var onProfileClick: (() -> Unit)? = null
    var onSignInClick: (() -> Unit)? = null
    var onCheckInClick: (() -> Unit)? = null

    // manage
    var onManageItemClicked: ((DataUtil.ProfileManage) -> Unit)? = null

    var budget: BudgetV2? = null
    /**
     * Three states: null hides both the budget content and the add button, false with no budget
     * shows only the add button, and true with a budget shows the content.
     */
    var isBudgetCreated: Boolean? = null
    /**
     * Null is treated as 0 when the budget card computes what is left.
     */
    var spent: Long? = null
    /**
     * Passed to every amount formatter in the budget and report cards.
     */
    var symbol: String = ""

    var onBudgetClick: (() -> Unit)? = null
    var onBudgetLedgerClick: (() -> Unit)? = null
    var onBudgetAddClick: (() -> Unit)? = null

    /**
     * When null, the report card blanks its three amount labels.
     */
    var reportSummary: RecordSummary? = null
    var onReportClick: (() -> Unit)? = null

    /**
     * Receives the setting index 0 to 5 computed in onBindViewHolder, not the adapter position.
     */
    var onItemClicked: ((Int) -> Unit)? = null

    /**
     * VIP order is account, manage, budget, report, six settings, version; non-VIP adds premium at
     * 1 and pushes the rest down one. For example, position 3 is the budget card for non-VIP but
     * the report card for VIP.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            0 // account
        } else if (position == 1) {
            if (isVip) {
                1 // manage
            } else {
                6 // premium
            }
        } else if (position == 2) {
            if (isVip) {
                2 // budget
            } else {
                1 // manage
            }
        } else if (position == 3) {
            if (isVip) {
                3 // statistic
            } else {
                2 // budget
            }
        } else if (position == 4) {
            if (isVip) {
                4 // setting
            } else {
                3 // statistic
            }
        } else if (position == 10 + (if (isVip) 0 else 1)) {
            5 // version
        } else {
            4 // setting
        }
    }

    /**
     * View type 5, and any value not listed, reaches the final branch and gets a VersionHolder.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            AccountHolder(ListProfileAccountBinding.inflate(LayoutInflater.from(context), parent, false))
        } else if (viewType == 1) {
            ManageHolder(ListProfileManageBinding.inflate(LayoutInflater.from(context), parent, false))
        } else if (viewType == 2) {
            BudgetHolder(ListProfileBudgetBinding.inflate(LayoutInflater.from(context), parent, false))
        } else if (viewType == 3) {
            ReportHolder(ListProfileReportBinding.inflate(LayoutInflater.from(context), parent, false))
        } else if (viewType == 4) {
            ItemHolder(ListProfileItemBinding.inflate(LayoutInflater.from(context), parent, false))
        } else if (viewType == 6) {
            VipHolder(ListProfilePremiumBinding.inflate(LayoutInflater.from(context), parent, false))
        } else {
            VersionHolder(ListProfileVersionBinding.inflate(LayoutInflater.from(context), parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast matches the holder type that onCreateViewHolder creates for the same view
        // type.
        when (getItemViewType(position)) {
            0 -> {
                val accountHolder = holder as AccountHolder
                accountHolder.bind()
            }

            1 -> {
                val manageHolder = holder as ManageHolder
                manageHolder.bind()
            }

            2 -> {
                val budgetHolder = holder as BudgetHolder
                budgetHolder.bind()
            }

            3 -> {
                val reportHolder = holder as ReportHolder
                reportHolder.bind()
            }

            4 -> {
                val itemHolder = holder as ItemHolder
                // Turns the adapter position into a setting index: VIP position 4 gives 0
                // (photos), and non-VIP position 10 gives 5 (privacy).
                itemHolder.bind(position - 4 - if (isVip) 0 else 1)
            }

            5 -> {
                val versionHolder = holder as VersionHolder
                // The version row has no bind method; its label is filled here by inserting the
                // version_code string into the version format string.
                versionHolder.binding.versionLabel.text = context.resources.getString(
                    R.string.version,
                    context.resources.getString(R.string.version_code)
                )
            }

            6 -> {
                val vipHolder = holder as VipHolder
                vipHolder.bind()
            }
        }
    }

    override fun getItemCount(): Int {
        // 10 rows plus the version footer make 11 for VIP, and the premium row adds one more for
        // non-VIP, giving 12.
        return 10 + 1 + if (isVip) 0 else 1
    }

    inner class AccountHolder(val binding: ListProfileAccountBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind() {
            // The book color index, or 0 without a book, chooses the tint for the check-in
            // background.
            val intColor = DataUtil.COLORS[bookSource?.color ?: 0]
            val isSignIn = userInfo != null
            // Falls back from email to phone number to an empty string; an empty result hides the
            // email label further down.
            val email = userInfo?.email ?: userInfo?.phoneNumber ?: ""

            binding.vipLabel.isVisible = isVip
            binding.vipImageView.isVisible = isVip

            binding.checkInBgImageView.setImageTint(
                intColor.toColor(context)
            )
            // When signed in, the image and background tints are null so the loaded photo is not
            // colored; when signed out, the placeholder gets tertiary text and separator colors.
            binding.profileImageView.setImageTint(
                if (isSignIn) {
                    null
                } else {
                    R.attr.colorTertiaryText.toColor(context)
                }
            )
            binding.profileImageView.setBackgroundTint(
                if (isSignIn) {
                    null
                } else {
                    R.attr.colorSeparator.toColor(context)
                }
            )
            binding.recordLabel.text = if (!isSignIn) {
                "-"
            } else {
                totalRecord.toString()
            }
            binding.checkInLabel.text = if (!isSignIn) {
                "-"
            } else {
                checkInList.size.toString()
            }
            binding.streakLabel.text = if (isSignIn) {
                getCheckInStreak(checkInList)
            } else {
                "-"
            }
            binding.emailLabel.text = email
            binding.nameLabel.text = if (!isSignIn) {
                context.resources.getString(R.string.no_sign_in)
            } else {
                userInfo?.displayName ?: context.resources.getString(R.string.private_name)
            }
            // A missing photo URL is loaded as an empty string, and the profile placeholder
            // drawable fills the circle-cropped view until a photo loads.
            Glide.with(context)
                .load(userInfo?.photoUrl ?: "")
                .placeholder(R.drawable.ic_profile_placeholder)
                .circleCrop()
                .into(binding.profileImageView)

            binding.emailLabel.isVisible = userInfo != null && email.isNotEmpty()
            binding.checkedInView.isVisible = isCheckIn
            binding.checkInView.isVisible = !isCheckIn

            // Listeners are set again on every bind because holders are reused; while signed out,
            // both the check-in and profile taps ask for sign-in instead.
            binding.checkInView.setOnClickListener {
                if (!isSignIn) {
                    onSignInClick?.invoke()
                } else {
                    onCheckInClick?.invoke()
                }
            }
            binding.profileView.setOnClickListener {
                if (!isSignIn) {
                    onSignInClick?.invoke()
                } else {
                    onProfileClick?.invoke()
                }
            }
        }

        // 連續簽到天數（最新一筆須為今天或昨天）
        private fun getCheckInStreak(checkIn: List<CheckInEntity>): String {
            // Returns the streak as text; an empty list, or a newest entry older than yesterday,
            // gives "0".
            var streak = 0
            if (checkIn.isNotEmpty()) {
                // Dates are counted as days since 1970, so the newest entry must equal today's day
                // number or the one before it.
                checkIn[0].date.let { date ->
                    if (
                        date == DateUtil.daysSince1970(DateUtil.getDate())
                        || date == DateUtil.daysSince1970(DateUtil.getDate()) - 1
                    ) {
                        var prevDate: Long? = null
                        // The first record starts the streak at 1; after that, only a record
                        // exactly one day before the last counted one adds to it. For today D, the
                        // dates [D, D-1, D-1, D-3] give "2": the duplicate D-1 and the gap at D-3
                        // are skipped without ending the loop.
                        for (record in checkIn) {
                            prevDate?.let { prev ->
                                if (prev - 1 == record.date) {
                                    streak++
                                    prevDate = record.date
                                }
                            } ?: run {
                                streak++
                                prevDate = record.date
                            }
                        }
                    }
                }
            }
            return streak.toString()
        }
    }

    /**
     * Tints the five shortcut backgrounds with the book color and binds each tap to its
     * DataUtil.ProfileManage value.
     */
    inner class ManageHolder(val binding: ListProfileManageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            binding.recurringBgImageView.setImageTint(
                DataUtil.COLORS[bookSource?.color ?: 0].toColor(context)
            )
            binding.categoryBgImageView.setImageTint(
                DataUtil.COLORS[bookSource?.color ?: 0].toColor(context)
            )
            binding.searchBgImageView.setImageTint(
                DataUtil.COLORS[bookSource?.color ?: 0].toColor(context)
            )
            binding.bookmarkBgImageView.setImageTint(
                DataUtil.COLORS[bookSource?.color ?: 0].toColor(context)
            )
            binding.settingBgImageView.setImageTint(
                DataUtil.COLORS[bookSource?.color ?: 0].toColor(context)
            )
            binding.recurringView.setOnClickListener {
                onManageItemClicked?.invoke(DataUtil.ProfileManage.RECURRING)
            }
            binding.categoryView.setOnClickListener {
                onManageItemClicked?.invoke(DataUtil.ProfileManage.CATEGORY)
            }
            binding.searchView.setOnClickListener {
                onManageItemClicked?.invoke(DataUtil.ProfileManage.SEARCH)
            }
            binding.bookmarkView.setOnClickListener {
                onManageItemClicked?.invoke(DataUtil.ProfileManage.BOOKMARK)
            }
            binding.settingView.setOnClickListener {
                onManageItemClicked?.invoke(DataUtil.ProfileManage.SETTING)
            }
        }
    }

    inner class BudgetHolder(val binding: ListProfileBudgetBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Fills the budget card from budget, spent, bookSource and the first-day settings, and
         * decides whether the card content or the add button is shown.
         */
        fun bind() {
            val intColor = DataUtil.COLORS[bookSource?.color ?: 0]
            val date = Date()
            // Without a budget, the period type defaults to 2 and the creation date to now, so the
            // left-day count can still be computed.
            val type = budget?.type ?: 2
            val creationDate = budget?.creationDate?.toDate() ?: Date()
            val leftDays = DateUtil.getBudgetLeftDays(
                date = date,
                period = type,
                creationDate = creationDate,
                firstDayOfWeek = dayOfWeek,
                firstDayOfMonth = dayOfMonth
            )
            val spentAmount = spent ?: 0L
            // What is left is the budget amount minus spending; for example, 5000 - 6200 = -1200,
            // which switches the label to overspent, uses the expense color and shows the
            // overspent icon.
            val budgetAmount = (budget?.amount ?: 0) - spentAmount

            // -1 uses the singular completed text; 0 and below otherwise use the plural with the
            // absolute value, so -3 reads as 3 days ago. Exactly 1 uses the singular days-left
            // text, and any larger value the plural.
            val description = if (leftDays <= 0) {
                if (leftDays == -1) {
                    context.getString(R.string.completed_day_ago)
                } else {
                    context.getString(R.string.completed_days_ago, leftDays.absoluteValue)
                }
            } else {
                if (leftDays == 1) {
                    context.getString(R.string.day_left_to_spent)
                } else {
                    context.getString(R.string.days_left_to_spent, leftDays)
                }
            }
            // Without a book, the ledger icon and its background visibility are left as they are.
            bookSource?.let {
                binding.ledgerFgImageView.setImageResource(
                    when (it.type) {
                        0 -> {
                            // Type 0 looks up LEDGERS_ICON by style with a non-null assertion;
                            // other types search GROUP_ICON for a matching id and fall back to the
                            // unknown-group icon.
                            DataUtil.LEDGERS_ICON[it.style]!!
                        }

                        else -> {
                            DataUtil.GROUP_ICON.find { groupIcon ->
                                groupIcon.id == it.style
                            }?.resource ?: R.drawable.ic_group_unknown
                        }
                    }
                )
                binding.ledgerBgImageView.isVisible = it.type == 0
            }
            binding.ledgerImageView.setBackgroundTint(intColor.toColor(context, 0.35))
            binding.ledgerBgImageView.setImageTint(intColor.toColor(context))
            binding.dayLabel.text = description
            binding.amountLabel.text = toBudgetAmount(budgetAmount, symbol)
            binding.spentLabel.text = context.resources.getString(
                R.string.spent_amount,
                spentAmount.toAmount(symbol)
            )
            // 預算上限
            binding.limitLabel.text = context.resources.getString(
                R.string.limit_amount,
                budget?.let {
                    val amount = it.amount
                    amount.toAmount(symbol)
                }
            )
            binding.leftLabel.text = context.resources.getString(
                if (budgetAmount < 0) {
                    R.string.overspent
                } else {
                    R.string.left
                }
            )
            binding.leftLabel.setTextColor(
                (if (budgetAmount < 0) {
                    R.attr.colorExpense
                } else {
                    R.attr.colorPrimaryDarkText
                }).toColor(context)
            )
            // The bar's maximum is the budget amount (100 with no budget), and its progress is the
            // spent value converted with toInt; its color comes from the budget's own color index,
            // not the book's.
            binding.progressBar.setMaxValue(budget?.let { it.amount.toInt() } ?: 100)
            binding.progressBar.setProgressValue(spentAmount.toInt())
            binding.progressBar.setProgressColor(DataUtil.COLORS[budget?.color ?: 0].toColor(context))

            binding.overspentImageView.isVisible = budgetAmount < 0
            // isInvisible keeps the content's space reserved, while the add button is removed from
            // layout when hidden; while isBudgetCreated is still null, both stay hidden.
            binding.contentView.isInvisible = isBudgetCreated != true || budget == null
            binding.addView.isVisible = isBudgetCreated == false && budget == null
            binding.addView.setBackgroundTint(intColor.toColor(context))
            binding.addView.setOnClickListener {
                onBudgetAddClick?.invoke()
            }
            binding.contentView.setOnClickListener {
                onBudgetClick?.invoke()
            }
            binding.ledgerView.setOnClickListener {
                onBudgetLedgerClick?.invoke()
            }
        }
    }

    inner class ReportHolder(val binding: ListProfileReportBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Shows the book icon, the current year and the income, expense and balance from
         * reportSummary, and forwards taps on the whole card to onReportClick.
         */
        fun bind() {
            val intColor = DataUtil.COLORS[bookSource?.color ?: 0]

            bookSource?.let {
                binding.ledgerFgImageView.setImageResource(
                    when (it.type) {
                        0 -> {
                            DataUtil.LEDGERS_ICON[it.style]!!
                        }

                        else -> {
                            DataUtil.GROUP_ICON.find { groupIcon ->
                                groupIcon.id == it.style
                            }?.resource ?: R.drawable.ic_group_unknown
                        }
                    }
                )
                binding.ledgerBgImageView.isVisible = it.type == 0
            }

            binding.ledgerView.setBackgroundTint(intColor.toColor(context, 0.35))
            binding.ledgerBgImageView.setImageTint(intColor.toColor(context))
            // The year label comes from the device clock in "yyyy" form, whatever period
            // reportSummary covers.
            binding.dateLabel.text = DateUtil.formatDate(Date(), "yyyy")

            // A null summary clears the labels, so a reused view does not keep earlier amounts.
            reportSummary?.let {
                binding.incomeLabel.text = it.income.toAmount(symbol)
                binding.expenseLabel.text = it.expense.toAmount(symbol, true)
                binding.balanceLabel.text = it.total.toAmount(symbol)
            } ?: run {
                binding.incomeLabel.text = ""
                binding.expenseLabel.text = ""
                binding.balanceLabel.text = ""
            }
            // Each amount label is redrawn and re-measured after its text is set.
            binding.incomeLabel.invalidate()
            binding.expenseLabel.invalidate()
            binding.balanceLabel.invalidate()
            binding.incomeLabel.requestLayout()
            binding.expenseLabel.requestLayout()
            binding.balanceLabel.requestLayout()
            binding.root.setOnClickListener {
                onReportClick?.invoke()
            }
        }
    }

    inner class ItemHolder(val binding: ListProfileItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The position is the setting index 0 to 5, where every value above 4 gives the privacy
         * row's text and icons.
         */
        fun bind(position: Int) {
            binding.nameLabel.text = when (position) {
                0 -> context.resources.getString(R.string.all_photo)
                1 -> context.resources.getString(R.string.setting_export)
                2 -> context.resources.getString(R.string.setting_rate)
                3 -> context.resources.getString(R.string.setting_share)
                4 -> context.resources.getString(R.string.setting_support)
                else -> context.resources.getString(R.string.setting_privacy)
            }
            binding.fgImageView.setImageResource(
                when (position) {
                    0 -> R.drawable.ic_setting_photo
                    1 -> R.drawable.ic_setting_export
                    2 -> R.drawable.ic_setting_rate
                    3 -> R.drawable.ic_setting_share
                    4 -> R.drawable.ic_setting_help
                    else -> R.drawable.ic_setting_privacy
                }
            )
            binding.bgImageView.setImageResource(
                when (position) {
                    0 -> R.drawable.ic_setting_photo_bg
                    1 -> R.drawable.ic_setting_export_bg
                    2 -> R.drawable.ic_setting_rate_bg
                    3 -> R.drawable.ic_setting_share_bg
                    4 -> R.drawable.ic_setting_help_bg
                    else -> R.drawable.ic_setting_privacy_bg
                }
            )
            // The badge is reset first because holders are reused; only the photos and export rows
            // (indexes 0 and 1) show it, and only for non-VIP users.
            binding.vipView.isVisible = false
            if (position == 0 || position == 1) {
                if (!isVip) {
                    binding.vipView.isVisible = true
                }
            }
            binding.bgImageView.setImageTint(
                DataUtil.COLORS[bookSource?.color ?: 0].toColor(context)
            )
            // Passes the setting index, not the adapter position, to onItemClicked.
            binding.root.setOnClickListener {
                onItemClicked?.invoke(position)
            }
        }
    }

    /**
     * Created only for non-VIP users at position 1; a tap on the whole row calls onVipClick.
     */
    inner class VipHolder(val binding: ListProfilePremiumBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            binding.root.setOnClickListener {
                onVipClick?.invoke()
            }
        }
    }

    /**
     * Has no bind method; onBindViewHolder sets its label directly.
     */
    inner class VersionHolder(val binding: ListProfileVersionBinding) :
        RecyclerView.ViewHolder(binding.root)
}
