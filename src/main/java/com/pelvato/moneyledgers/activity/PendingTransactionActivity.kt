/*
 * Lists the recurring entries of the current ledger that fall in a date range passed by the
 * caller. onCreate creates the adapter, binding and view model, then hands the start and end dates
 * to the view model. It next subscribes to five PrefUtil preference flows, turned into LiveData
 * owned by this activity, and feeds each value to a view-model setter. setUpLayout observes the
 * view model's outputs and copies each one into the adapter before redrawing. The entry list
 * passes through adapter.generateList() to build the rows shown. The content view is set only
 * after setUpLayout, which works because the binding was already inflated.
 */
package com.pelvato.moneyledgers.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.adapter.PendingTransactionAdapter
import com.pelvato.moneyledgers.databinding.ActivityPendingTransactionBinding
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.PrefUtil
import com.pelvato.moneyledgers.viewmodel.PendingTransactionViewModel
import java.util.Date

/**
 * The recurring entries of the current ledger that fall between the "startDate" and "endDate"
 * extras (epoch milliseconds), grouped by day. A tap opens the recurring entry.
 */
class PendingTransactionActivity : BaseActivity() {

    /**
     * Created at the top of onCreate, before setUpLayout attaches it and sets its click handler.
     */
    private var adapter: PendingTransactionAdapter? = null
    private lateinit var binding: ActivityPendingTransactionBinding
    private lateinit var viewModel: PendingTransactionViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        adapter = PendingTransactionAdapter(this)
        binding = ActivityPendingTransactionBinding.inflate(layoutInflater)
        viewModel = ViewModelProvider(this)[PendingTransactionViewModel::class.java]
        // Each missing extra defaults to the current time, so without extras the range collapses
        // to the moment the screen opened.
        viewModel.setDate(
            ConvertUtil.toDate(intent.getLongExtra("startDate", Date().time)),
            ConvertUtil.toDate(intent.getLongExtra("endDate", Date().time))
        )
        // Every flow is observed through LiveData with this activity as owner. It delivers while
        // the activity is at least started and is removed when the activity is destroyed, so
        // preference changes made elsewhere reach the view model.
        with(PrefUtil.getInstance(this)) {
            getStringFlow("BOOK_ID").asLiveData().observe(this@PendingTransactionActivity) {
                // The stored ledger id selects whose recurring entries and currency symbol the
                // view model produces.
                viewModel.setBookId(it)
            }
            getIntFlow("SHOW_CURRENCY").asLiveData().observe(this@PendingTransactionActivity) {
                viewModel.setShowCurrency(it)
            }
            getIntFlow("SHOW_SUBCATEGORY").asLiveData().observe(this@PendingTransactionActivity) {
                viewModel.setShowSubcategory(it)
            }
            getIntFlow("AMOUNT_DISPLAY_STYLE").asLiveData().observe(this@PendingTransactionActivity) {
                viewModel.setAmountStyle(it)
            }
            getIntFlow("DAY_OF_WEEK").asLiveData().observe(this@PendingTransactionActivity) {
                viewModel.setDayOfWeek(it)
            }
        }
        // Runs before setContentView, which is fine because it only needs the inflated binding.
        setUpLayout()
        setContentView(binding.root)

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
                overridePendingTransition(R.anim.slide_right_enter, R.anim.slide_right_exit)
            }
        })
    }

    private fun setUpLayout() {
        setSupportActionBar(binding.toolBar)
        supportActionBar?.title = resources.getString(R.string.pending_transaction)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // A tap opens RecurringDetailActivity with the entry id. The slide-left entry pairs with
        // the slide-right exit used on back.
        adapter?.onItemClick = { id ->
            startActivity(Intent(this, RecurringDetailActivity::class.java).putExtra("id", id))
            overridePendingTransition(R.anim.slide_left_enter, R.anim.slide_left_exit)
        }

        // The raw entries are assigned first, then list is replaced by generateList()'s result, or
        // an empty list if that yields null. The empty view follows the raw entries, not the
        // generated rows.
        viewModel.list.observe(this) { list ->
            adapter?.recordList = list
            adapter?.list = adapter?.generateList() ?: listOf()
            adapter?.notifyDataSetChanged()
            binding.recyclerView.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
            binding.emptyView.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        }
        viewModel.symbol.observe(this) {
            adapter?.symbol = it
            adapter?.notifyDataSetChanged()
        }
        viewModel.bookColor.observe(this) {
            // A null ledger colour is stored as 0.
            adapter?.color = it ?: 0
            adapter?.notifyDataSetChanged()
        }
        viewModel.showBook.observe(this) {
            // Passed to the adapter as delivered, unlike the currency and subcategory flags below,
            // which are Ints where only 1 means on.
            adapter?.showBook = it
            adapter?.notifyDataSetChanged()
        }
        viewModel.showCurrency.observe(this) {
            adapter?.showCurrency = it == 1
            adapter?.notifyDataSetChanged()
        }
        viewModel.showSubcategory.observe(this) {
            adapter?.showSubcategory = it == 1
            adapter?.notifyDataSetChanged()
        }
        viewModel.amountStyle.observe(this) {
            // The stored Int is turned into an AmountStyle through getByValue.
            adapter?.amountStyle = DataUtil.AmountStyle.getByValue(it)
            adapter?.notifyDataSetChanged()
        }

        // From API 35 on, the root is padded by the system-bar and cutout insets, which are passed
        // on unconsumed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
                val bars = insets.getInsets(WindowInsetsCompat.Type.displayCutout() or WindowInsetsCompat.Type.systemBars())
                v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
                insets
            }
        }
    }

    /**
     * Returns true after finishing with the same slide-right animation as back.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        overridePendingTransition(R.anim.slide_right_enter, R.anim.slide_right_exit)
        return true
    }
}
