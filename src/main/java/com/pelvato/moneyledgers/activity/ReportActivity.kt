/*
 * Shows a report for one or more ledgers over a chosen period. onCreate builds the binding, view
 * model and adapter, and applies the optional start date only on a fresh launch before setUpLayout
 * and the back handler are set up. setUpLayout wires the click targets to onClick and observes the
 * view model. Most observers copy one value into a ReportAdapter field and redraw every row. The
 * data observer also sets the mode and date labels and turns the period arrows on or off. The
 * currency observer keeps the selected currency inside the offered list, and the bookAppearance
 * observer fills up to three ledger badges. onClick writes the user's choices back through mode,
 * ledgerIds, isShowTransfer and incrementDate.
 */
package com.pelvato.moneyledgers.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.adapter.ReportAdapter
import com.pelvato.moneyledgers.database.pojo.RecordSummary
import com.pelvato.moneyledgers.database.pojo.ReportSummary
import com.pelvato.moneyledgers.databinding.ActivityReportBinding
import com.pelvato.moneyledgers.databinding.PopupFilterReportBinding
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.DataUtil.DateMode
import com.pelvato.moneyledgers.util.DateUtil
import com.pelvato.moneyledgers.util.ViewUtil
import com.pelvato.moneyledgers.viewmodel.ReportViewModel
import com.pelvato.moneyledgers.widget.LedgerPickerDialog
import com.pelvato.moneyledgers.widget.ReportDateModePickerDialog

/**
 * Report of the chosen ledgers over a month, quarter, year or all time. Reads the optional
 * intent extra "date" (epoch milliseconds) as the period to open.
 */
class ReportActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityReportBinding
    private lateinit var viewModel: ReportViewModel
    /**
     * Created in onCreate before setUpLayout attaches it and assigns its callbacks.
     */
    private lateinit var adapter: ReportAdapter

    /**
     * Picker order of ReportDateModePickerDialog: month, quarter, year, all time.
     */
    private val modes = listOf(DateMode.MONTH, DateMode.QUARTER, DateMode.YEAR, DateMode.ALL)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReportBinding.inflate(layoutInflater)
        viewModel = ViewModelProvider(this)[ReportViewModel::class.java]
        adapter = ReportAdapter(this)

        // The extra is applied only on a first launch, so after recreation the view model keeps
        // whatever period the user had moved to. The fallback in getLongExtra is never used
        // because hasExtra was checked first.
        if (savedInstanceState == null && intent.hasExtra("date")) {
            viewModel.setDate(ConvertUtil.toDate(intent.getLongExtra("date", DateUtil.getDate().time)))
        }

        setContentView(binding.root)
        setUpLayout()
        setUpBackPressed()
    }

    private fun setUpLayout() {
        setSupportActionBar(binding.toolBar)
        supportActionBar?.title = resources.getString(R.string.report)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Both period arrows get the same tint list from R.color.tint_image.
        val tint = ContextCompat.getColorStateList(this, R.color.tint_image)
        ContextCompat.getDrawable(this, R.drawable.ic_back)?.let {
            DrawableCompat.setTintList(it, tint)
            binding.datePreviousImageView.setImageDrawable(it)
        }
        ContextCompat.getDrawable(this, R.drawable.ic_next)?.let {
            DrawableCompat.setTintList(it, tint)
            binding.dateNextImageView.setImageDrawable(it)
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.filterView.setOnClickListener(this)
        binding.ledgerView.setOnClickListener(this)
        binding.modeView.setOnClickListener(this)

        // Picking a currency in the report goes to the view model, which then emits a new data
        // value carrying that currency.
        adapter.onCurrencyClicked = {
            viewModel.setSelectedCurrency(it)
        }
        // A tapped report row opens DetailActivity with the record id.
        adapter.onItemClick = {
            startActivity(Intent(this, DetailActivity::class.java).putExtra("id", it))
            overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
        }

        // Each emission bundles date, mode and currency. The adapter gets all three, and the
        // nested currency adapter's selection follows the same currency.
        viewModel.data.observe(this) { (date, mode, currency) ->
            adapter.date = date
            adapter.mode = mode
            adapter.setCurrency(currency)
            adapter.getCurrencyAdapter().selected = currency
            adapter.notifyDataSetChanged()

            binding.modeLabel.text = resources.getString(
                when (mode) {
                    DateMode.MONTH -> R.string.month
                    DateMode.QUARTER -> R.string.quarter
                    DateMode.YEAR -> R.string.year
                    else -> R.string.all_time
                }
            )
            // All time has no period to step through.
            binding.dateLabel.text =
                if (mode == DateMode.ALL) resources.getString(R.string.all_time)
                else DateUtil.formatModeDate(this, date, mode)
            // In ALL mode both arrows are dimmed to 0.25 and lose their listeners, so taps do
            // nothing. Any other mode restores full opacity and routes taps to onClick.
            binding.datePreviousView.alpha = if (mode == DateMode.ALL) 0.25f else 1f
            binding.dateNextView.alpha = if (mode == DateMode.ALL) 0.25f else 1f
            binding.datePreviousView.setOnClickListener(if (mode == DateMode.ALL) null else this)
            binding.dateNextView.setOnClickListener(if (mode == DateMode.ALL) null else this)
        }

        // Every new currency list goes to the nested currency adapter before both adapters are
        // redrawn.
        viewModel.currency.observe(this) {
            adapter.getCurrencyAdapter().list = it
            // The amounts are converted into the selected currency, so it must be one of the
            // ledgers' currencies.
            if (it.isNotEmpty() && !it.contains(adapter.getCurrency())) {
                // If the list is EUR and JPY while USD is selected, EUR becomes the selection. An
                // empty list leaves the selection as it was.
                viewModel.setSelectedCurrency(it[0])
            }
            adapter.getCurrencyAdapter().notifyDataSetChanged()
            adapter.notifyDataSetChanged()
        }

        // Emits only once the ledger ids are set, so ledgerIds can be read here.
        viewModel.bookAppearance.observe(this) { books ->
            binding.ledgerLabel.text = resources.getString(
                if (viewModel.ledgerIds.contains("ALL_LEDGER")) R.string.all_ledger else R.string.ledger
            )
            // There are three fixed badge slots filled in order. With two ledgers the third slot
            // is hidden, and any ledger past the third gets no badge. A shown badge's style must
            // have an entry in LEDGERS_ICON.
            listOf(
                Triple(binding.ledger1View, binding.ledger1BgImageView, binding.ledger1FgImageView),
                Triple(binding.ledger2View, binding.ledger2BgImageView, binding.ledger2FgImageView),
                Triple(binding.ledger3View, binding.ledger3BgImageView, binding.ledger3FgImageView)
            ).forEachIndexed { index, (view, bgImageView, fgImageView) ->
                val book = books.getOrNull(index)
                view.visibility = if (book == null) View.GONE else View.VISIBLE
                if (book != null) {
                    bgImageView.setImageResource(R.drawable.ic_ledger)
                    ViewUtil.setImageTint(bgImageView, ConvertUtil.toColor(DataUtil.COLORS[book.color], this))
                    fgImageView.setImageResource(DataUtil.LEDGERS_ICON[book.style]!!)
                }
            }
        }

        // Only the value 1 turns on currency display.
        viewModel.showCurrency.observe(this) {
            adapter.showCurrency = it == 1
            adapter.notifyDataSetChanged()
        }
        viewModel.showSubcategory.observe(this) {
            adapter.showSubcategory = it == 1
            adapter.notifyDataSetChanged()
        }
        viewModel.balanceOverview.observe(this) {
            // A null overview becomes RecordSummary(0, 0), so the adapter never holds null here.
            adapter.summary = it ?: RecordSummary(0, 0)
            adapter.notifyDataSetChanged()
        }
        viewModel.balanceSummary.observe(this) {
            adapter.incomeExpenseStats = it
            adapter.notifyDataSetChanged()
        }
        viewModel.categoryStats.observe(this) {
            adapter.categoryStats = it
            adapter.notifyDataSetChanged()
        }
        viewModel.spendingStats.observe(this) {
            adapter.spendingStats = it
            adapter.notifyDataSetChanged()
        }
        viewModel.topSpending.observe(this) {
            adapter.topRecord = it
            adapter.notifyDataSetChanged()
        }
        viewModel.revenueStats.observe(this) {
            adapter.revenueStats = it
            adapter.notifyDataSetChanged()
        }
        viewModel.reportSummary.observe(this) {
            // A null summary is replaced by ReportSummary(0, 0).
            adapter.reportSummary = it ?: ReportSummary(0, 0)
            adapter.notifyDataSetChanged()
        }

        // From API 35 on, the root is padded by the system-bar and cutout insets, which are
        // returned unconsumed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
                val inset = insets.getInsets(
                    WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
                )
                v.setPadding(inset.left, inset.top, inset.right, inset.bottom)
                insets
            }
        }
    }

    /**
     * One listener serves the period arrows, the mode chip, the ledger chip and the filter button.
     * The arrows are dispatched here only when the data observer has attached them, meaning the
     * mode is not ALL.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            // Moves the period by one step of the current mode: -1 goes back and 1 goes forward.
            R.id.datePreviousView -> viewModel.incrementDate(-1)
            R.id.dateNextView -> viewModel.incrementDate(1)
            R.id.modeView -> {
                val dialog = ReportDateModePickerDialog()
                dialog.arguments = Bundle().apply {
                    // The picker preselects the current mode's index in modes, so YEAR preselects
                    // 2. coerceAtLeast(0) turns a mode missing from the list into MONTH.
                    putInt("period", modes.indexOf(viewModel.mode).coerceAtLeast(0))
                }
                // The dialog returns an index, which is mapped back through the same modes list.
                dialog.onDoneClick = {
                    viewModel.mode = modes[it]
                }
                dialog.show(supportFragmentManager, "REPORT_DATE_MODE_PICKER")
            }
            R.id.ledgerView -> {
                val dialog = LedgerPickerDialog()
                // The multi-select result replaces the whole ledgerIds list.
                dialog.onDoneClick = {
                    viewModel.ledgerIds = it.toMutableList()
                }
                dialog.arguments = Bundle().apply {
                    // The current ids go to the picker as one comma-joined string, so ids "a" and
                    // "b" become "a,b". "singleChoice" set to false allows several ledgers.
                    putString("ids", viewModel.ledgerIds.joinToString(","))
                    putBoolean("singleChoice", false)
                    putBoolean("hideAllLedger", false)
                }
                dialog.show(supportFragmentManager, "LEDGER_PICKER")
            }
            R.id.filterView -> {
                val popup = PopupFilterReportBinding.inflate(layoutInflater)
                // The checkbox shows the opposite of isShowTransfer, so checked means transfers
                // are hidden. Each toggle writes the inverted value at once.
                popup.checkboxOption1.isChecked = !viewModel.isShowTransfer
                popup.checkboxOption1.setOnCheckedChangeListener { _, isChecked ->
                    viewModel.isShowTransfer = !isChecked
                }
                // The popup wraps its content, is focusable, and drops down below the filter
                // button.
                PopupWindow(
                    popup.root,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    true
                ).showAsDropDown(binding.filterView)
            }
        }
    }

    /**
     * Registered in onCreate after setUpLayout, so back finishes with the same top-to-bottom
     * animation as the up arrow.
     */
    private fun setUpBackPressed() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
                overridePendingTransition(R.anim.top_to_botton_enter, R.anim.top_to_bottom_exit)
            }
        })
    }

    /**
     * Returns true after finishing, which marks the up navigation as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        overridePendingTransition(R.anim.top_to_botton_enter, R.anim.top_to_bottom_exit)
        return true
    }
}
