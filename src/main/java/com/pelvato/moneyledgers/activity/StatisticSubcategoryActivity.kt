/*
 * Shows the statistics for a record type broken down by subcategory over a chosen date period,
 * together with the matching records, and lets the user change the period or act on a record.
 * Startup values come from the intent on first launch and from the saved bundle after recreation,
 * and are pushed into the view model before the layout is wired. setUpLayout feeds preference
 * flows into the view model and copies each LiveData it exposes into the shared adapter, then
 * redraws it. Date-bar clicks in onClick open pickers whose callbacks write back into the view
 * model, and its LiveData then updates the screen again.
 */
package com.pelvato.moneyledgers.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.adapter.StatisticSubcategoryAdapter
import com.pelvato.moneyledgers.databinding.ActivityStatisticSubcategoryBinding
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.DataUtil.DateMode
import com.pelvato.moneyledgers.util.DateUtil
import com.pelvato.moneyledgers.util.PrefUtil
import com.pelvato.moneyledgers.util.ViewUtil
import com.pelvato.moneyledgers.viewmodel.StatisticSubcategoryViewModel
import com.pelvato.moneyledgers.viewmodel.ViewModelFactory
import com.pelvato.moneyledgers.widget.DateModePickerDialog
import com.pelvato.moneyledgers.widget.DateMonthPickerDialog
import com.pelvato.moneyledgers.widget.DatePickerDialog
import com.pelvato.moneyledgers.widget.DateYearPickerDialog
import java.util.Date

/**
 * One adapter instance serves the whole screen; every observer sets one of its fields and then
 * calls notifyDataSetChanged, so the list redraws after each change.
 */
class StatisticSubcategoryActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityStatisticSubcategoryBinding
    private var adapter: StatisticSubcategoryAdapter? = null
    private lateinit var viewModel: StatisticSubcategoryViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStatisticSubcategoryBinding.inflate(layoutInflater)
        // The third argument is true when the "id" extra is missing or empty, since orEmpty turns
        // null into an empty string first.
        adapter = StatisticSubcategoryAdapter(
            this,
            intent.getIntExtra("type", 0),
            intent.getStringExtra("id").orEmpty().isEmpty()
        )
        // The raw "id" extra, which may be null, goes to the factory, so the view model is built
        // for that id on each creation.
        viewModel = ViewModelProvider(
            this,
            ViewModelFactory(application, intent.getStringExtra("id"))
        )[StatisticSubcategoryViewModel::class.java]
        // Set from the intent even after recreation, because the record type is not written to the
        // saved bundle.
        viewModel.recordType = intent.getIntExtra("type", 0)

        // A null bundle means a first launch, so the period comes from the intent; otherwise it is
        // restored from the keys written in onSaveInstanceState. Any missing timestamp falls back
        // to the current time and a missing mode falls back to MONTH.
        if (savedInstanceState == null) {
            viewModel.date = ConvertUtil.toDate(intent.getLongExtra("date", Date().time))
            viewModel.startDate = ConvertUtil.toDate(intent.getLongExtra("startDate", Date().time))
            viewModel.endDate = ConvertUtil.toDate(intent.getLongExtra("endDate", Date().time))
            viewModel.setMode(
                DateMode.getByValue(
                    intent.getIntExtra("mode", DateMode.MONTH.value)
                ), true
            )
        } else {
            viewModel.date = ConvertUtil.toDate(savedInstanceState.getLong("date", Date().time))
            viewModel.startDate =
                ConvertUtil.toDate(savedInstanceState.getLong("startDate", Date().time))
            viewModel.endDate =
                ConvertUtil.toDate(savedInstanceState.getLong("endDate", Date().time))
            viewModel.setMode(
                DateMode.getByValue(
                    savedInstanceState.getInt("mode", DateMode.MONTH.value)
                ), true
            )
            // The selected subcategory is only restored here; on a first launch the view model
            // keeps whatever value it already holds.
            viewModel.subcategoryId = savedInstanceState.getString("subcategoryId", "")
        }

        // Called after the view model fields are set, so the observers registered in setUpLayout
        // see the restored period from their first emission.
        setContentView(binding.root)
        setUpLayout()
        setUpBackPressed()
    }

    /**
     * Uses the same keys that onCreate reads back: dates as epoch milliseconds and the mode as its
     * int value.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong("date", viewModel.date.time)
        outState.putLong("startDate", viewModel.startDate.time)
        outState.putLong("endDate", viewModel.endDate.time)
        outState.putInt("mode", viewModel.mode)
        outState.putString("subcategoryId", viewModel.subcategoryId)
    }

    fun setUpLayout() {
        val b = binding
        // Tapping a subcategory row stores its id in the view model and redraws every row so the
        // selection state refreshes.
        adapter?.onItemClick = {
            viewModel.subcategoryId = it
            adapter?.notifyDataSetChanged()
        }
        // Transfers open TransferActivity and other records open DetailActivity; both get the
        // record id in the "id" extra and the same slide-up animation.
        adapter?.onRecordClick = { id, isTransfer ->
            if (isTransfer) {
                startActivity(Intent(this, TransferActivity::class.java).putExtra("id", id))
                overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
            } else {
                startActivity(Intent(this, DetailActivity::class.java).putExtra("id", id))
                overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
            }
        }
        // Income records get the bookmark popup menu and all others the plain one; the chosen menu
        // item id decides the action in the callback below.
        adapter?.onRecordLongClick = { id, isIncome, isTransfer, v ->
            val menu = if (isIncome) R.menu.menu_popup_bookmark else R.menu.menu_popup
            ViewUtil.showPopupMenu(this, menu, v, { itemId ->
                when (itemId) {
                    // Edit sends the record id as "id", while duplicate sends it as "duplicateId";
                    // in both cases transfers go to AddTransferActivity and other records to
                    // AddRecordActivity.
                    R.id.menu_edit -> {
                        if (isTransfer) {
                            startActivity(Intent(this, AddTransferActivity::class.java).putExtra("id", id))
                            overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
                        } else {
                            startActivity(Intent(this, AddRecordActivity::class.java).putExtra("id", id))
                            overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
                        }
                    }
                    R.id.menu_duplicate -> {
                        if (isTransfer) {
                            startActivity(Intent(this, AddTransferActivity::class.java).putExtra(
                                "duplicateId", id))
                            overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
                        } else {
                            startActivity(Intent(this, AddRecordActivity::class.java).putExtra(
                                "duplicateId", id))
                            overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
                        }
                    }
                    R.id.menu_delete -> {
                        // The record is deleted only when the confirmation dialog reports true;
                        // cancelling leaves the view model untouched.
                        ViewUtil.showDestructiveDialog(
                            this,
                            R.string.confirm_deletion,
                            R.string.delete_record,
                            R.string.confirm
                        ) { isConfirmed ->
                            if (isConfirmed) {
                                viewModel.deleteRecord(id, isTransfer)
                            }
                        }
                    }
                    // Both menu items share one call, so bookmarkRecord gets the same id whether
                    // the record is being bookmarked or unbookmarked.
                    R.id.menu_bookmark, R.id.menu_unbookmark -> {
                        viewModel.bookmarkRecord(id)
                    }
                }
            })
        }

        setSupportActionBar(b.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The toolbar title is the "name" extra, and stays empty if that extra is absent.
        supportActionBar?.title = intent.getStringExtra("name")
        // Both arrow icons get the same tint list so they follow the same state colors.
        val tint = ContextCompat.getColorStateList(this, R.color.tint_image)
        var drawable = ContextCompat.getDrawable(this, R.drawable.ic_back)
        drawable?.let {
            DrawableCompat.setTintList(it, tint)
            b.datePreviousImageView.setImageDrawable(it)
        }
        drawable = ContextCompat.getDrawable(this, R.drawable.ic_next)
        drawable?.let {
            DrawableCompat.setTintList(it, tint)
            b.dateNextImageView.setImageDrawable(it)
        }

        b.recyclerView.adapter = adapter
        b.recyclerView.layoutManager = LinearLayoutManager(this)
        b.dateModeView.setOnClickListener(this)
        b.customStartLabel.setOnClickListener(this)
        b.customEndLabel.setOnClickListener(this)

        // Each preference flow is turned into lifecycle-bound LiveData, so values reach the view
        // model only while this activity is started, and every new emission is passed to the
        // matching setter.
        PrefUtil.getInstance(this).getStringFlow("BOOK_ID").asLiveData().observe(this) {
            viewModel.setBookId(it)
        }
        PrefUtil.getInstance(this).getIntFlow("SHOW_CURRENCY").asLiveData().observe(this) {
            viewModel.setShowCurrency(it)
        }
        PrefUtil.getInstance(this).getIntFlow("SHOW_SUBCATEGORY").asLiveData().observe(this) {
            viewModel.setShowSubcategory(it)
        }
        PrefUtil.getInstance(this).getIntFlow("AMOUNT_DISPLAY_STYLE").asLiveData().observe(this) {
            viewModel.setAmountStyle(it)
        }
        PrefUtil.getInstance(this).getIntFlow("DAY_OF_WEEK").asLiveData().observe(this) {
            viewModel.setDayOfWeek(it)
        }
        PrefUtil.getInstance(this).getIntFlow("DAY_OF_MONTH").asLiveData().observe(this) {
            viewModel.setDayOfMonth(it)
        }
        // A null list is ignored. If the selected subcategory is missing from the new list, the
        // selection is cleared first, so the adapter never keeps an id that has no row; for
        // example a selection of "a" against rows "b" and "c" becomes "".
        viewModel.stat.observe(this) { list ->
            if (list != null) {
                if (viewModel.subcategoryId.isNotEmpty() && list.none { it.subcategoryId == viewModel.subcategoryId }) {
                    viewModel.subcategoryId = ""
                }

                adapter?.list = list
                adapter?.notifyDataSetChanged()
            }
        }
        viewModel.chartStat.observe(this) { list ->
            if (list != null) {
                adapter?.statList = list
                adapter?.notifyDataSetChanged()
            }
        }
        // The record list also copies the current period from the data tuple into the adapter:
        // second as subcategory id, third as mode, fourth as date, seventh and eighth as day of
        // week and day of month. Null parts fall back to "", MONTH, now, 1 and 0.
        viewModel.record.observe(this) { list ->
            if (list != null) {
                b.recyclerView.visibility = View.VISIBLE
                adapter?.recordList = list

                viewModel.data.value?.let {
                    adapter?.subcategoryId = it.second.orEmpty()
                    adapter?.mode = it.third ?: DateMode.MONTH
                    adapter?.date = it.fourth ?: Date()
                    adapter?.dayOfWeek = it.seventh ?: 1
                    adapter?.dayOfMonth = it.eighth ?: 0
                }

                adapter?.notifyDataSetChanged()
            }
        }
        viewModel.bookColor.observe(this) {
            if (it != null) {
                adapter?.color = it

                // The book color value is used as an index into DataUtil.COLORS to tint the
                // date-mode background.
                ViewUtil.setImageTint(b.dateModeBgImageView, ConvertUtil.toColor(DataUtil.COLORS[it], this))
                adapter?.notifyDataSetChanged()
            }
        }
        viewModel.bookCurrency.observe(this) {
            if (it != null) {
                adapter?.currency = it
                adapter?.notifyDataSetChanged()
            }
        }
        // Nothing updates until first, second, third, fourth, seventh and eighth are all non-null;
        // fifth and sixth may still be null and use the fallbacks below.
        viewModel.data.observe(this) {
            if (it.first != null && it.second != null && it.third != null && it.fourth != null && it.seventh != null && it.eighth != null) {
                b.dateLabel.text =
                    DateUtil.formatModeDate(this, it.fourth!!, it.third!!, it.seventh!!, it.eighth!!)

                // In ALL mode both arrows are drawn at 0.25 alpha and lose their click listeners,
                // and the date label does too, so the period cannot be stepped or picked.
                b.datePreviousView.alpha = if (it.third == DateMode.ALL) 0.25f else 1f
                b.dateNextView.alpha = if (it.third != DateMode.ALL) 1f else 0.25f
                b.datePreviousView.setOnClickListener(if (it.third == DateMode.ALL) null else this)
                b.dateNextView.setOnClickListener(if (it.third == DateMode.ALL) null else this)
                b.dateLabel.setOnClickListener(if (it.third == DateMode.ALL) null else this)

                // CUSTOM mode swaps the stepping bar for the start and end labels; every other
                // mode shows the stepping bar.
                b.dateView.visibility = if (it.third == DateMode.CUSTOM) View.GONE else View.VISIBLE
                b.customDateView.visibility =
                    if (it.third == DateMode.CUSTOM) View.VISIBLE else View.GONE
                // Without a stored custom start, the label shows the start of the month that
                // contains the current date, formatted as day/month/two-digit year.
                b.customStartLabel.text = DateUtil.formatDate(
                    it.fifth ?: DateUtil.getStartDate(
                        DateMode.MONTH,
                        it.fourth!!,
                        it.seventh!!,
                        it.eighth!!
                    ), "dd/MM/yy"
                )
                // Without a stored custom end, the label shows one day before the date that
                // getEndDate returns for that month.
                b.customEndLabel.text = DateUtil.formatDate(
                    it.sixth ?: DateUtil.incrementDate(
                        DateUtil.getEndDate(
                            DateMode.MONTH,
                            it.fourth!!,
                            it.seventh!!,
                            it.eighth!!
                        ),
                        -1,
                        DateMode.DAY
                    ), "dd/MM/yy"
                )

                // Only CUSTOM has its own background image; every other mode uses the calendar
                // background, while the foreground icon differs for each mode and ALL uses the
                // else branch.
                b.dateModeBgImageView.setImageResource(
                    when (it.third) {
                        DateMode.CUSTOM -> R.drawable.ic_date_mode_custom_bg
                        else -> R.drawable.ic_calendar_bg
                    }
                )
                b.dateModeFgImageView.setImageResource(
                    when (it.third) {
                        DateMode.DAY -> R.drawable.ic_date_mode_daily
                        DateMode.WEEK -> R.drawable.ic_date_mode_weekly
                        DateMode.MONTH -> R.drawable.ic_date_mode_monthly
                        DateMode.YEAR -> R.drawable.ic_date_mode_yearly
                        DateMode.CUSTOM -> R.drawable.ic_date_mode_custom
                        else -> R.drawable.ic_date_mode_all
                    }
                )
            }
        }
        viewModel.symbol.observe(this) {
            adapter?.symbol = it
            adapter?.notifyDataSetChanged()
        }
        viewModel.amountStyle.observe(this) {
            adapter?.amountStyle = DataUtil.AmountStyle.getByValue(it)
            adapter?.notifyDataSetChanged()
        }
        viewModel.showSubcategory.observe(this) {
            // Only the value 1 turns the flag on; null or any other number turns it off. The same
            // rule applies to showCurrency below.
            adapter?.showSubcategory = it != null && it == 1
            adapter?.notifyDataSetChanged()
        }
        viewModel.showCurrency.observe(this) {
            adapter?.showCurrency = it != null && it == 1
            adapter?.notifyDataSetChanged()
        }
        viewModel.showBook.observe(this) {
            adapter?.showBook = it
            adapter?.notifyDataSetChanged()
        }

        // Insets are applied only on API 35 and above. The root is padded by the combined system
        // bar and display cutout insets, and the insets are returned unconsumed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, windowInsets ->
                val barsInsets = windowInsets.getInsets(
                    WindowInsetsCompat.Type.displayCutout() or WindowInsetsCompat.Type.systemBars()
                )
                v.setPadding(
                    barsInsets.left,
                    barsInsets.top,
                    barsInsets.right,
                    barsInsets.bottom
                )
                windowInsets
            }
        }
    }

    /**
     * Dispatches by view id; the date-bar views only reach this method when their listener was set
     * in the data observer.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.dateLabel -> {
                // DAY and WEEK use the full date picker seeded with the current date; CUSTOM and
                // ALL fall through to the empty branch and do nothing.
                when (DateMode.getByValue(viewModel.mode)) {
                    DateMode.DAY, DateMode.WEEK -> {
                        val dialog = DatePickerDialog()
                        dialog.onDoneClick = {
                            viewModel.date = it
                        }
                        dialog.arguments = Bundle().apply {
                            putLong("date", viewModel.date.time)
                        }
                        dialog.show(supportFragmentManager, "DATE_PICKER")
                    }
                    DateMode.MONTH -> {
                        val dialog = DateMonthPickerDialog()
                        // Returns early when the same year and month are picked again, so the
                        // period is not reset and the list keeps its scroll position.
                        dialog.onDoneClick = onDoneClick@{ y, m ->
                            if (viewModel.getYear() == y && viewModel.getMonth() == m) {
                                return@onDoneClick
                            }

                            viewModel.setYearMonth(y, m)
                            binding.recyclerView.scrollToPosition(0)
                        }
                        dialog.arguments = Bundle().apply {
                            putInt("year", viewModel.getYear())
                            putInt("month", viewModel.getMonth())
                        }
                        dialog.show(supportFragmentManager, "YEAR_MONTH_PICKER")
                    }
                    DateMode.YEAR -> {
                        val dialog = DateYearPickerDialog()
                        dialog.onDoneClick = onDoneClick@{
                            // As with the month picker, re-picking the current year changes
                            // nothing.
                            if (viewModel.getYear() == it) {
                                return@onDoneClick
                            }

                            viewModel.setYear(it)
                            binding.recyclerView.scrollToPosition(0)
                        }
                        dialog.arguments = Bundle().apply {
                            putInt("year", viewModel.getYear())
                        }
                        dialog.show(supportFragmentManager, "YEAR_PICKER")
                    }
                    else -> {}
                }
            }
            R.id.datePreviousView -> {
                // Moves the period back or forward by one unit of the current mode, then scrolls
                // to the top because the list now holds another period.
                viewModel.incrementDate(-1)
                binding.recyclerView.scrollToPosition(0)
            }
            R.id.dateNextView -> {
                viewModel.incrementDate(1)
                binding.recyclerView.scrollToPosition(0)
            }
            R.id.dateModeView -> {
                // The mode picker opens with the current mode selected, or MONTH while the data
                // tuple is still empty.
                val dialog = DateModePickerDialog()
                dialog.arguments = Bundle().apply {
                    putInt("mode",
                        viewModel.data.value?.third?.value ?: DateMode.MONTH.value)
                }
                dialog.onItemClick = {
                    viewModel.setMode(it)
                    binding.recyclerView.scrollToPosition(0)
                }
                dialog.show(supportFragmentManager, "DATE_MODE_PICKER")
            }
            R.id.customStartLabel -> {
                val dialog = DatePickerDialog()
                // After a new start date is stored, the end is moved to match it when the start
                // falls on a later day than the current end (or today if none is stored). For
                // example, an end of the 10th with a new start of the 15th makes the end the 15th,
                // while a start of the 10th leaves it alone.
                dialog.onDoneClick = {
                    viewModel.startDate = it
                    val minDate =
                        viewModel.data.value?.sixth ?: DateUtil.getDate()
                    if (!DateUtil.compareSameDate(it.time, minDate.time) && it.after(minDate)) {
                        viewModel.endDate = it
                    }
                    binding.recyclerView.scrollToPosition(0)
                }
                // The start picker opens on the stored custom start, or on DateUtil.getDate() when
                // none is set.
                dialog.arguments = Bundle().apply {
                    putLong(
                        "date",
                        (viewModel.data.value?.fifth ?: DateUtil.getDate()).time
                    )
                }
                dialog.show(supportFragmentManager, "DATE_PICKER")
            }
            R.id.customEndLabel -> {
                val dialog = DatePickerDialog()
                dialog.onDoneClick = {
                    viewModel.endDate = it
                    binding.recyclerView.scrollToPosition(0)
                }
                // The end picker opens on the stored end and gets the current start as "minDate",
                // with both falling back to DateUtil.getDate().
                dialog.arguments = Bundle().apply {
                    putLong(
                        "date",
                        (viewModel.data.value?.sixth ?: DateUtil.getDate()).time
                    )
                    putLong(
                        "minDate",
                        (viewModel.data.value?.fifth ?: DateUtil.getDate()).time
                    )
                }
                dialog.show(supportFragmentManager, "DATE_PICKER")
            }
        }
    }

    /**
     * The back gesture finishes with the slide-right animation, the same exit used by the
     * toolbar's up button below.
     */
    private fun setUpBackPressed() {
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finish()
                    overridePendingTransition(R.anim.slide_right_enter, R.anim.slide_right_exit)
                }
            })
    }

    /**
     * Returns true to report that up navigation was handled here.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        overridePendingTransition(R.anim.slide_right_enter, R.anim.slide_right_exit)
        return true
    }
}
