/*
 * Shows a year-by-year balance list for the chosen ledger or group, driven by LiveData from
 * BalanceViewModel. onCreate creates the adapter, binding and view model, sets the starting date
 * and then wires views and observers. The data triple of date, ids and currency triggers
 * getBalances. The symbol, balances, list and stats observers each copy one value into
 * BalanceAdapter and redraw it. The arrow clicks shift the date, and the ledger picker swaps the
 * book id after clearing the list and posting SwitchLedgerEvent; onResume repeats the last
 * request.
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
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.adapter.BalanceAdapter
import com.pelvato.moneyledgers.database.pojo.SwitchLedgerEvent
import com.pelvato.moneyledgers.databinding.ActivityBalanceBinding
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.DateUtil
import com.pelvato.moneyledgers.util.ViewUtil
import com.pelvato.moneyledgers.viewmodel.BalanceViewModel
import com.pelvato.moneyledgers.widget.LedgerPickerDialog
import org.greenrobot.eventbus.EventBus

/**
 * A page that shows the balance trend of the selected ledger.
 * Each value is a breakdown of a year.
 */
class BalanceActivity : BaseActivity(), View.OnClickListener {

    /**
     * Nullable but assigned in onCreate before setUpLayout runs; every use goes through ?., so a
     * call made while it is null does nothing.
     */
    private var adapter: BalanceAdapter? = null

    /**
     * Both lateinit fields must be assigned in onCreate before setUpLayout reads them, or access
     * throws.
     */
    private lateinit var viewModel: BalanceViewModel
    private lateinit var binding: ActivityBalanceBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = BalanceAdapter(this)
        binding = ActivityBalanceBinding.inflate(layoutInflater)
        viewModel = ViewModelProvider(this)[BalanceViewModel::class.java]

        // Set Initial date when this activity is created
        if (savedInstanceState == null) {
            // Without a "date" extra, the time from DateUtil.getDate() is used. This is skipped on
            // recreation, so the view model's date is kept.
            viewModel.date = ConvertUtil.toDate(
                intent.getLongExtra(
                    "date",
                    DateUtil.getDate().getTime()
                )
            )
        }

        // Needs binding, viewModel and adapter already set, so it stays after the assignments
        // above; setContentView then attaches the prepared root.
        setUpLayout()
        setUpBackPressed()

        setContentView(binding.root)
    }

    override fun onResume() {
        super.onResume()

        // Reload balances when returning from another activity
        val data = viewModel.data.value
        val date = data?.first
        val bookSourceIds = data?.second
        val bookCurrency = data?.third

        // Reloads only when date, ids and currency are all set; before the first data value nothing is
        // requested.
        if (date != null && bookSourceIds != null && bookCurrency != null) {
            // The same call the data observer makes, using the last emitted triple.
            viewModel.getBalances(date, bookSourceIds, bookCurrency)
        }
    }

    /**
     * Set up layouts, views, and its interaction
     */
    private fun setUpLayout() {
        // Listen when the item is clicked to navigate through [ReportActivity]
        adapter?.onItemClick = {
            startActivity(
                Intent(this, ReportActivity::class.java)
                    .putExtra("date", it.time)
            )

            overridePendingTransition(
                R.anim.bottom_to_top_enter,
                R.anim.bottom_to_top_exit
            )
        }

        // Set up title and navigation
        setSupportActionBar(binding.toolbar)

        // Title comes from a string resource, so it follows the device language.
        supportActionBar?.setTitle(
            resources.getString(R.string.balance_trend)
        )

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // One tint state list is shared by both arrow icons so they change color together with
        // view state.
        val colors =
            ContextCompat.getColorStateList(this, R.color.tint_image)

        ContextCompat.getDrawable(this, R.drawable.ic_back)?.let {
            DrawableCompat.setTintList(it, colors)
            binding.datePreviousImageView.setImageDrawable(it)
        }

        ContextCompat.getDrawable(this, R.drawable.ic_next)?.let {
            DrawableCompat.setTintList(it, colors)
            binding.dateNextImageView.setImageDrawable(it)
        }

        // Set up date navigation, change ledger (change book), and RecyclerView's presentation
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The three clickable views share this activity as listener; onClick tells them apart by
        // view id.
        binding.recyclerView.adapter = adapter
        binding.dateNextView.setOnClickListener(this)
        binding.datePreviousView.setOnClickListener(this)
        binding.ledgerView.setOnClickListener(this)

        // Set up observer from the ViewModel
        viewModel.data.observe(this) {
            // Each change of date, ids or currency reloads the balances. If any part is null, the
            // label or the reload is skipped.
            val date = it.first
            // The "yyyy" pattern labels the page with a single year, such as 2024, matching one
            // page per year.
            date?.let { date1 ->
                binding.dateLabel.text = DateUtil.formatDate(date1, "yyyy")

                val bookSourceIds = it.second
                bookSourceIds?.let { bookSourceIds1 ->
                    val bookCurrency = it.third
                    bookCurrency?.let { bookCurrency1 ->
                        adapter?.date = date1
                        adapter?.notifyDataSetChanged()

                        // The adapter's date is updated before the request, so rows redrawn in
                        // between already use the new year. This observer is the only place in the
                        // class that sets the year label.
                        viewModel.getBalances(date1, bookSourceIds1, bookCurrency1)
                    }
                }
            }
        }

        // A null book source leaves the ledger views as they were.
        viewModel.bookSource.observe(this) {
            it?.let {
                binding.ledgerContentView.visibility = View.VISIBLE
                binding.ledgerView.visibility = View.VISIBLE

                binding.ledgerBgImageView.setImageResource(R.drawable.ic_ledger)
                // The same palette entry is used twice: with a 0.35 factor for the circle behind
                // the icon and at full strength for the background image.
                ViewUtil.setBackgroundTint(
                    binding.ledgerImageView,
                    ConvertUtil.toColor(DataUtil.COLORS[it.color], this, 0.35)
                )
                ViewUtil.setImageTint(
                    binding.ledgerBgImageView,
                    ConvertUtil.toColor(DataUtil.COLORS[it.color], this)
                )

                // Type 0 shows the background image and takes its icon from LEDGERS_ICON by style.
                // Any other type hides it and looks up GROUP_ICON by id.
                binding.ledgerBgImageView.visibility =
                    if (it.type == 0) View.VISIBLE else View.GONE

                // The !! throws if LEDGERS_ICON has no entry for the style. For groups, an
                // unmatched style falls back to ic_group_unknown.
                binding.ledgerFgImageView.setImageResource(
                    if (it.type == 0) DataUtil.LEDGERS_ICON[it.style]!!
                    else DataUtil.GROUP_ICON.firstOrNull { icon -> icon.id == it.style }?.resource ?: R.drawable.ic_group_unknown
                )
            }
        }

        // Each observer below stores one value and redraws the whole list, so one load may redraw
        // it several times.
        viewModel.symbol.observe(this) {
            adapter?.symbol = it
            adapter?.notifyDataSetChanged()
        }

        viewModel.startingBalance.observe(this) {
            adapter?.startingBalance = it
            adapter?.notifyDataSetChanged()
        }

        viewModel.endingBalance.observe(this) {
            adapter?.endingBalance = it
            adapter?.notifyDataSetChanged()
        }

        viewModel.list.observe(this) {
            adapter?.list = it
            adapter?.notifyDataSetChanged()
        }

        viewModel.stats.observe(this) {
            adapter?.stats = it
            adapter?.notifyDataSetChanged()
        }

        // A null currency or color is ignored, keeping the adapter's previous value.
        viewModel.bookCurrency.observe(this) {
            it?.let { currency ->
                adapter?.currency = currency
                adapter?.notifyDataSetChanged()
            }
        }

        viewModel.bookColor.observe(this) {
            it?.let { color ->
                adapter?.color = color
                adapter?.notifyDataSetChanged()
            }
        }

        // Keep android edge to edge
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // Only registered on API 35 and up. The root is padded by the larger of the system bar
            // and cutout insets on each side; the insets are returned unchanged for child views.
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
     * Up navigation finishes with the top-to-bottom pair, the reverse of the pair used when
     * opening ReportActivity.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()

        overridePendingTransition(
            R.anim.top_to_botton_enter,
            R.anim.top_to_bottom_exit
        )

        return true
    }

    /**
     * Back button listener that closes the page with a top to bottom animation.
     */
    private fun setUpBackPressed() {
        // Enabled from the start and tied to this activity's lifecycle, so it replaces the default
        // back handling with the same exit animation as up navigation.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()

                overridePendingTransition(
                    R.anim.top_to_botton_enter,
                    R.anim.top_to_bottom_exit
                )
            }
        })
    }

    /**
     * Handles date navigation and ledger picking clicks
     */
    override fun onClick(view: View?) {
        // A null view matches no branch, so nothing happens.
        if (view?.id == R.id.dateNextView) {
            // Arrows move by plus or minus one; the label and reload happen in the data observer.
            viewModel.incrementDate(1)
        } else if (view?.id == R.id.datePreviousView) {
            viewModel.incrementDate(-1)
        } else if (view?.id == R.id.ledgerView) {
            // A new dialog is built on every click, so the callbacks and arguments below are set
            // fresh each time.
            val ledgerPicker = LedgerPickerDialog()

            ledgerPicker.onItemClick = {
                if (viewModel.bookId != it) {
                    // Choosing the current id does nothing. Otherwise the old rows are cleared
                    // first, then the event is posted, the preference saved and bookId set.
                    adapter?.list = null
                    adapter?.notifyDataSetChanged()
                    EventBus.getDefault().post(SwitchLedgerEvent())
                    viewModel.setBookInPref(it)
                    viewModel.bookId = it

                    binding.recyclerView.scrollToPosition(0)
                }
            }

            // Same as the ledger branch except the choice is saved with setGroupInPref.
            ledgerPicker.onGroupClick = {
                if (viewModel.bookId != it) {
                    adapter?.list = null
                    adapter?.notifyDataSetChanged()
                    EventBus.getDefault().post(SwitchLedgerEvent())
                    viewModel.setGroupInPref(it)
                    viewModel.bookId = it

                    binding.recyclerView.scrollToPosition(0)
                }
            }

            ledgerPicker.arguments = Bundle().apply {
                // The current id is passed as "ids" to the dialog.
                putString("ids", viewModel.bookId)
                putBoolean("canShowAds", true)
            }

            // The tag is the only name the fragment manager gets for this dialog.
            ledgerPicker.show(supportFragmentManager, "LEDGER_PICKER")
        }
    }
}
