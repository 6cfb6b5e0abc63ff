/*
 * Shows the expense and income statistic pages for the current ledger over a selectable date
 * range, with a header for choosing the ledger, the date mode and the dates. It shares a
 * HomeViewModel with its host activity and observes three of its LiveData values (data,
 * bookSource, bookColor) to redraw the header. Every click handler writes a new mode, date, range
 * or year back into that view model, which re-emits data and drives the next redraw. Before most
 * date changes it sets drawGraph to false on both page adapters and scrolls both page lists back
 * to the top.
 */
package com.pelvato.moneyledgers.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayoutMediator
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.activity.LedgerPickerActivity
import com.pelvato.moneyledgers.adapter.PageStatisticAdapter
import com.pelvato.moneyledgers.databinding.FragmentHomeStatisticBinding
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.DataUtil.DateMode
import com.pelvato.moneyledgers.util.DateUtil
import com.pelvato.moneyledgers.util.ViewUtil
import com.pelvato.moneyledgers.viewmodel.HomeViewModel
import com.pelvato.moneyledgers.widget.DateModePickerDialog
import com.pelvato.moneyledgers.widget.DateMonthPickerDialog
import com.pelvato.moneyledgers.widget.DatePickerDialog
import com.pelvato.moneyledgers.widget.DateYearPickerDialog

/**
 * Acts as its own click listener, so a single onClick handles every header view by switching on
 * the view id.
 */
class HomeStatisticFragment : Fragment(), View.OnClickListener {

    /**
     * Assigned in onCreateView, together with the two fields below; the observers and click
     * handlers all read them.
     */
    private lateinit var binding: FragmentHomeStatisticBinding
    private lateinit var viewModel: HomeViewModel
    private lateinit var pageAdapter: PageStatisticAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHomeStatisticBinding.inflate(inflater)
        // If the fragment has no activity, the inflated layout is returned with no listeners,
        // observers or adapter attached.
        val activity = activity ?: return binding.root
        // The provider is scoped to the activity, not the fragment, so this is the same
        // HomeViewModel instance that the activity and its other fragments get.
        viewModel = ViewModelProvider(activity)[HomeViewModel::class.java]

        binding.ledgerView.setOnClickListener(this)
        binding.dateModeView.setOnClickListener(this)
        binding.customStartLabel.setOnClickListener(this)
        binding.customEndLabel.setOnClickListener(this)


        // The same tint list is put on both arrow drawables so the previous and next arrows take
        // their colours from one selector.
        val tintList = ContextCompat.getColorStateList(activity, R.color.tint_image)
        ContextCompat.getDrawable(activity, R.drawable.ic_back)?.let {
            DrawableCompat.setTintList(it, tintList)
            binding.datePreviousImageView.setImageDrawable(it)
        }
        ContextCompat.getDrawable(activity, R.drawable.ic_next)?.let {
            DrawableCompat.setTintList(it, tintList)
            binding.dateNextImageView.setImageDrawable(it)
        }

        pageAdapter = PageStatisticAdapter(activity)
        binding.viewPager.adapter = pageAdapter
        // Keeps pages up to two positions away from the current one alive, so switching between
        // the two tabs does not recreate the other page.
        binding.viewPager.offscreenPageLimit = 2

        // attach tabs from view pager
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            val context = context
            // Tab 0 is labelled expense and every other position income; this order must match the
            // page order of PageStatisticAdapter.
            tab.text = if (position == 0) context?.getString(R.string.expense) else context?.getString(R.string.income)
        }.attach()

        viewModel.data.observe(viewLifecycleOwner) {
            // Waits until the mode, the date and the sixth and seventh values are all set; fourth
            // and fifth may stay null because they have fallbacks below.
            if (it.first == null || it.second == null || it.third == null || it.sixth == null || it.seventh == null) return@observe
            binding.dateLabel.text = DateUtil.formatModeDate(
                    activity, it.third!!, it.second!!, it.sixth!!, it.seventh!!
            )
            // In ALL mode the arrows are dimmed to 25% and their listeners, and the label's, are
            // removed, so the range cannot be stepped or picked.
            binding.datePreviousView.alpha = if (it.second == DateMode.ALL) 0.25F else 1F
            binding.dateNextView.alpha = if (it.second == DateMode.ALL) 0.25F else 1F
            binding.datePreviousView.setOnClickListener(if (it.second == DateMode.ALL) null else this)
            binding.dateNextView.setOnClickListener(if (it.second == DateMode.ALL) null else this)
            binding.dateLabel.setOnClickListener(if (it.second == DateMode.ALL) null else this)
            // CUSTOM mode swaps the single date row for the pair of start and end labels.
            binding.dateView.visibility = if (it.second == DateMode.CUSTOM) View.GONE else View.VISIBLE
            binding.customDateView.visibility = if (it.second == DateMode.CUSTOM) View.VISIBLE else View.GONE
            // With no custom start set, the label shows the start of the month mode range built
            // from third, sixth and seventh.
            binding.customStartLabel.text = DateUtil.formatDate(
                    it.fourth ?: DateUtil.getStartDate(
                            DataUtil.DateMode.MONTH, it.third!!, it.sixth!!, it.seventh!!
                    ), "dd/MM/yy"
            )
            // With no custom end set, the label shows the month mode end date moved back by one
            // day, not the raw end value.
            binding.customEndLabel.text = DateUtil.formatDate(
                    it.fifth ?: DateUtil.incrementDate(
                            DateUtil.getEndDate(
                                    DataUtil.DateMode.MONTH, it.third!!, it.sixth!!, it.seventh!!
                            ), -1, DataUtil.DateMode.DAY
                    ), "dd/MM/yy"
            )

            binding.dateModeBgImageView.setImageResource(
                if (it.second == DateMode.CUSTOM) R.drawable.ic_date_mode_custom_bg
                else R.drawable.ic_calendar_bg)
            // The else branch covers ALL and any other mode not listed.
            binding.dateModeFgImageView.setImageResource(when (it.second) {
                DateMode.DAY -> R.drawable.ic_date_mode_daily
                DateMode.WEEK -> R.drawable.ic_date_mode_weekly
                DateMode.MONTH -> R.drawable.ic_date_mode_monthly
                DateMode.YEAR -> R.drawable.ic_date_mode_yearly
                DateMode.CUSTOM -> R.drawable.ic_date_mode_custom
                else -> R.drawable.ic_date_mode_all
            })

            // The mode button and tabs stay hidden until the first complete data value arrives.
            binding.dateModeView.visibility = View.VISIBLE
            binding.tabLayout.visibility = View.VISIBLE
        }
        // A null ledger is ignored and leaves the header as it is. Type 0 uses the tinted
        // background image and LEDGERS_ICON indexed by style. Any other type hides that background
        // and looks the style up by id in GROUP_ICON, falling back to ic_group_unknown.
        viewModel.bookSource.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            binding.ledgerView.visibility = View.VISIBLE
            binding.ledgerBgImageView.setImageResource(R.drawable.ic_ledger)
            // The icon background uses the ledger colour with an extra argument of 0.35, while the
            // image tint below uses the full colour.
            ViewUtil.setBackgroundTint(
                binding.ledgerImageView,
                ConvertUtil.toColor(DataUtil.COLORS[it.color]!!, activity, 0.35)
            )
            ViewUtil.setImageTint(
                binding.ledgerBgImageView,
                ConvertUtil.toColor(DataUtil.COLORS[it.color]!!, activity)
            )
            binding.ledgerBgImageView.visibility =
                if (it.type != 0) View.GONE else View.VISIBLE
            val icon = if (it.type != 0)
                DataUtil.GROUP_ICON.find { i -> i.id == it.style }?.resource ?: R.drawable.ic_group_unknown
            else DataUtil.LEDGERS_ICON[it.style]
            binding.ledgerFgImageView.setImageResource(icon!!)
        }
        // Recolours the mode button, the tab indicator and the selected tab text with the ledger
        // colour; unselected tabs use the colorTertiaryText attribute.
        viewModel.bookColor.observe(viewLifecycleOwner) { color ->
            color ?: return@observe
            ViewUtil.setImageTint(
                binding.dateModeBgImageView,
                ConvertUtil.toColor(DataUtil.COLORS[color]!!, activity)
            )
            binding.tabLayout.setSelectedTabIndicatorColor(
                ConvertUtil.toColor(DataUtil.COLORS[color]!!, activity)
            )
            binding.tabLayout.setTabTextColors(
                ConvertUtil.toColor(R.attr.colorTertiaryText, activity),
                ConvertUtil.toColor(DataUtil.COLORS[color]!!, activity)
            )
        }
        return binding.root
    }

    /**
     * Any exception is swallowed, for example when a page fragment or its binding does not exist
     * yet, so a date change goes ahead even if the lists cannot be scrolled.
     */
    private fun resetScrollPosition() {
        try {
            pageAdapter.incomeFragment.binding.recyclerView.scrollToPosition(0)
            pageAdapter.expenseFragment.binding.recyclerView.scrollToPosition(0)
        } catch (ignore: Exception) {}
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ledgerView -> {
                val activity = activity ?: return
                startActivity(Intent(activity, LedgerPickerActivity::class.java))
                activity.overridePendingTransition(
                    R.anim.bottom_to_top_enter,
                    R.anim.bottom_to_top_exit
                )
            }
            // Steps the range by +1 here and by −1 below; these handlers are detached in ALL mode.
            R.id.dateNextView -> {
                pageAdapter.incomeFragment.adapter?.drawGraph = false
                pageAdapter.expenseFragment.adapter?.drawGraph = false
                resetScrollPosition()
                viewModel.incrementDate(1)
            }
            R.id.datePreviousView -> {
                pageAdapter.incomeFragment.adapter?.drawGraph = false
                pageAdapter.expenseFragment.adapter?.drawGraph = false
                resetScrollPosition()
                viewModel.incrementDate(-1)
            }
            R.id.dateModeView -> {

                DateModePickerDialog().apply {
                    arguments = Bundle().apply {
                        // Preselects the current mode as its int value, or MONTH when no data has
                        // arrived yet.
                        putInt("mode", (viewModel.data.value?.second ?: DateMode.MONTH).value)
                    }
                    onItemClick = onItemClick@{
                        // Picking the mode that is already active returns early, so the graph flag
                        // and scroll positions are left alone.
                        if (viewModel.mode == it) return@onItemClick
                        pageAdapter.incomeFragment.adapter?.drawGraph = false
                        pageAdapter.expenseFragment.adapter?.drawGraph = false
                        resetScrollPosition()
                        viewModel.mode = it
                    }
                }.show(parentFragmentManager, "DATE_MODE_PICKER")
            }
            // Sets the custom start and then works out the effective end, using fifth, else the
            // month end minus one day, else today. If the picked day is a different calendar day
            // and later than that end, the end is moved to the picked date, so the start never
            // passes the end. For example, with the end on 10 May, picking 15 May sets both ends
            // to 15 May.
            R.id.customStartLabel -> {
                DatePickerDialog().apply {
                    onDoneClick = {
                        viewModel.startDate = it
                        // auto change ending date if end date before starting
                        val data = viewModel.data.value
                        val endDate = data?.fifth ?: if (data != null && data.third != null && data.sixth != null && data.seventh != null)
                            DateUtil.incrementDate(
                                    DateUtil.getEndDate(
                                            DataUtil.DateMode.MONTH, data.third!!, data.sixth!!, data.seventh!!
                                    ), -1, DataUtil.DateMode.DAY
                            ) else DateUtil.getDate()
                        if (!DateUtil.compareSameDate(it.time, endDate.time) && it.after(endDate)) {
                            viewModel.endDate = it
                        }
                        resetScrollPosition()
                    }
                    // The picker opens on the current custom start, or on today when none is set.
                    arguments = Bundle().apply {
                        putLong("date", (viewModel.data.value?.fourth ?: DateUtil.getDate()).time)
                    }
                }.show(parentFragmentManager, "DATE_PICKER")
            }
            R.id.customEndLabel -> {
                DatePickerDialog().apply {
                    onDoneClick = {
                        viewModel.endDate = it
                        resetScrollPosition()
                    }
                    arguments = Bundle().apply {
                        putLong("date", (viewModel.data.value?.fifth ?: DateUtil.getDate()).time)
                        val data = viewModel.data.value
                        // minDate stops the end from being picked before the start; it uses the
                        // same fallback chain as the start label, with today as the last resort.
                        putLong("minDate", (data?.fourth ?: if (data != null && data.third != null && data.sixth != null && data.seventh != null)
                            DateUtil.getStartDate(
                                    DataUtil.DateMode.MONTH, data.third!!, data.sixth!!, data.seventh!!
                            ) else DateUtil.getDate()).time)
                    }
                }.show(parentFragmentManager, "DATE_PICKER")
            }
            R.id.dateLabel -> {
                // Opens a picker that fits the mode: a day for DAY and WEEK, a year and month for
                // MONTH, a year for YEAR. ALL and CUSTOM open nothing, since the label has no
                // listener in ALL and is hidden in CUSTOM.
                when (viewModel.mode) {
                    DataUtil.DateMode.DAY, DateMode.WEEK -> {
                        DatePickerDialog().apply {
                            onDoneClick = onDoneClick@{
                                // Returns early when the picked value equals the current one, so
                                // the lists only scroll back to the top when the date really
                                // changes.
                                if (viewModel.date == it) return@onDoneClick
                                viewModel.date = it
                                resetScrollPosition()
                            }
                            arguments = Bundle().apply {
                                putLong("date", viewModel.date.time)
                            }
                        }.show(parentFragmentManager, "DATE_PICKER")
                    }
                    DateMode.MONTH -> {
                        DateMonthPickerDialog().apply {
                            onDoneClick = onDoneClick@{ year, month ->
                                if (viewModel.year == year && viewModel.month == month) return@onDoneClick
                                // Year and month are set in one call and not through the two
                                // separate properties.
                                viewModel.setYearMonth(year, month)
                                resetScrollPosition()
                            }
                            arguments = Bundle().apply {
                                putInt("year", viewModel.year)
                                putInt("month", viewModel.month)
                            }
                        }.show(parentFragmentManager, "YEAR_MONTH_PICKER")
                    }
                    DateMode.YEAR -> {
                        DateYearPickerDialog().apply {
                            onDoneClick = onDoneClick@{
                                if (viewModel.year == it) return@onDoneClick
                                viewModel.year = it
                                resetScrollPosition()
                            }
                            arguments = Bundle().apply {
                                putInt("year", viewModel.year)
                            }
                        }.show(parentFragmentManager, "YEAR_PICKER")
                    }
                    else -> {}
                }
            }
        }
    }
}
