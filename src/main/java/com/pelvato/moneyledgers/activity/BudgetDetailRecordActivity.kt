/*
 * Shows the records behind one budget entry, selected by the date, category id and book id passed
 * in the launching intent. onCreate builds the adapter and view model first and hands the intent
 * values to the view model. It then wires the layout, so each LiveData observer registered in
 * setUpLayout writes into the already-created adapter and redraws it. Row taps open
 * DetailActivity, and long presses open a popup whose choices either call the view model or open
 * AddRecordActivity. Leaving by back press or by the toolbar's up arrow finishes with the same
 * slide-right animation.
 */
package com.pelvato.moneyledgers.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.adapter.BudgetDetailRecordAdapter
import com.pelvato.moneyledgers.databinding.ActivityBudgetDetailTransactionBinding
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.ViewUtil
import com.pelvato.moneyledgers.viewmodel.BudgetDetailTransactionViewModel
import java.util.Date

class BudgetDetailRecordActivity: BaseActivity() {

    private var adapter: BudgetDetailRecordAdapter? = null
    private lateinit var binding: ActivityBudgetDetailTransactionBinding
    lateinit var viewModel: BudgetDetailTransactionViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val context = this
        adapter = BudgetDetailRecordAdapter(context).apply {
            // The "date" extra is epoch milliseconds; when it is missing, both this read and the
            // view model's read fall back to the current time.
            date = ConvertUtil.toDate(intent.getLongExtra("date", Date().time))
        }
        adapter?.notifyDataSetChanged()

        binding = ActivityBudgetDetailTransactionBinding.inflate(LayoutInflater.from(context))
        viewModel = ViewModelProvider(context)[BudgetDetailTransactionViewModel::class.java]
        viewModel.setDate(intent.getLongExtra("date", Date().time))
        // Missing categoryId or bookId extras reach the view model as empty strings, never null.
        viewModel.setCategoryId(intent.getStringExtra("categoryId") ?: "")
        viewModel.setBookId(intent.getStringExtra("bookId") ?: "")
        // setUpLayout registers observers on viewModel, so it must run after the lateinit
        // assignment above or it would throw.
        setUpLayout()

        setContentView(binding.root)

        setUpBackPressed()
    }

    private fun setUpBackPressed() {
        // The callback is enabled from the start and is bound to this activity's lifecycle.
        onBackPressedDispatcher.addCallback(this, object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
                overridePendingTransition(R.anim.slide_right_enter, R.anim.slide_right_exit)
            }
        })
    }

    private fun setUpLayout() {
        val binding = binding
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = resources.getString(R.string.transaction)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        adapter?.onRecordItemClick = {id ->
            startActivity(Intent(this, DetailActivity::class.java).putExtra("id", id))
            overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
        }

        // isBookmark only chooses which popup menu resource is inflated for the row.
        adapter?.onRecordLongClick = { id, isBookmark, color, view ->
            val menu = if (isBookmark) R.menu.menu_popup_bookmark else R.menu.menu_popup

            ViewUtil.showPopupMenu(this, menu, view) {itemId ->
                when(itemId) {
                    // Both bookmark and unbookmark items go to the same view model call with the
                    // record id.
                    R.id.menu_bookmark, R.id.menu_unbookmark -> {
                        viewModel.bookmarkRecord(id)
                    }

                    R.id.menu_delete -> {
                        // Deletion runs only when the confirmation dialog reports a true choice;
                        // cancelling leaves the record untouched.
                        ViewUtil.showDestructiveDialog(this, R.string.confirm_deletion, R.string.delete_record, R.string.confirm) {choice ->
                            if (choice) {
                                viewModel.deleteRecord(id)
                            }
                        }
                    }

                    R.id.menu_duplicate -> {
                        // Duplicating sends the id as "duplicateId", while editing below sends it
                        // as "id" together with the row's color.
                        startActivity(Intent(this, AddRecordActivity::class.java).putExtra("duplicateId", id))
                        overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
                    }

                    R.id.menu_edit -> {
                        startActivity(Intent(this, AddRecordActivity::class.java).putExtra("id", id).putExtra("color", color))
                        overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
                    }
                }
            }
        }

        viewModel.symbol.observe(this) {
            adapter?.symbol = it
            adapter?.notifyDataSetChanged()
        }

        viewModel.showSubcategory.observe(this) {
            // The setting arrives as an int, and only the value 1 turns subcategories on.
            adapter?.showSubcategory = it == 1
            adapter?.notifyDataSetChanged()
        }

        viewModel.amountStyle.observe(this) {
            adapter?.amountStyle = DataUtil.AmountStyle.getByValue(it)
            adapter?.notifyDataSetChanged()
        }

        viewModel.color.observe(this) {
            // A null color is passed to the adapter as 0.
            adapter?.color = it ?: 0
            adapter?.notifyDataSetChanged()
        }

        viewModel.record.observe(this) {list ->
            adapter?.recordList = list
            adapter?.notifyDataSetChanged()

            // An empty list hides the list and shows emptyView; otherwise the reverse, so exactly
            // one of them is visible.
            binding.recyclerView.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
            binding.emptyView.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        }

        // Only on API 35 and above, the combined display-cutout and system-bar insets become
        // padding on the root view. The insets are returned unconsumed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
                val innerPadding = insets.getInsets(WindowInsetsCompat.Type.displayCutout() or WindowInsetsCompat.Type.systemBars())
                v.setPadding(innerPadding.left, innerPadding.top, innerPadding.right, innerPadding.bottom)

                insets
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        overridePendingTransition(R.anim.slide_right_enter, R.anim.slide_right_exit)
        // Returning true reports that up navigation was handled here.
        return true
    }
}
