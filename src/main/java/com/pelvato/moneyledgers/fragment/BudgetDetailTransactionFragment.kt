/*
 * Shows the transactions of one budget in a RecyclerView and drives it from a
 * BudgetDetailViewModel shared with the host activity. The view model is scoped to the activity
 * and built from the activity's "id" extra, so this fragment reads the same state as its host.
 * Each observed LiveData copies one value onto the adapter and redraws the list. Adapter callbacks
 * open detail or edit screens or pass bookmark and delete actions to the view model. If the host
 * is not a BudgetDetailActivity, none of this wiring runs and only the empty layout is shown.
 */
package com.pelvato.moneyledgers.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.activity.AddRecordActivity
import com.pelvato.moneyledgers.activity.BudgetDetailActivity
import com.pelvato.moneyledgers.activity.DetailActivity
import com.pelvato.moneyledgers.adapter.BudgetDetailTransactionAdapter
import com.pelvato.moneyledgers.databinding.FragmentBudgetTransactionBinding
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.ViewUtil
import com.pelvato.moneyledgers.viewmodel.BudgetDetailViewModel
import com.pelvato.moneyledgers.viewmodel.ViewModelFactory

class BudgetDetailTransactionFragment : Fragment() {

    lateinit var binding: FragmentBudgetTransactionBinding
    /**
     * Stays null when the host is not a BudgetDetailActivity, which is why every use below goes
     * through a safe call.
     */
    private var adapter: BudgetDetailTransactionAdapter? = null
    /**
     * Assigned only inside the BudgetDetailActivity branch, so reading it when the host is any
     * other activity would throw.
     */
    private lateinit var viewModel: BudgetDetailViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBudgetTransactionBinding.inflate(inflater)
        val budgetDetailActivity: BudgetDetailActivity? = activity as? BudgetDetailActivity
        if (budgetDetailActivity != null) {
            adapter = BudgetDetailTransactionAdapter(budgetDetailActivity)
            // Using the activity as the ViewModelStoreOwner returns the instance the activity
            // already holds, so both see one set of LiveData.
            viewModel = ViewModelProvider(
                budgetDetailActivity,
                ViewModelFactory(budgetDetailActivity.application, budgetDetailActivity.intent.getStringExtra("id"))
            )[BudgetDetailViewModel::class.java]

            // A tap passes the record id to DetailActivity and plays the slide-up transition on
            // the host.
            adapter?.onRecordItemClick = { id ->
                startActivity(Intent(budgetDetailActivity, DetailActivity::class.java).putExtra("id", id))
                this@BudgetDetailTransactionFragment.activity?.overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
            }

            // The popup menu depends on the bookmark state, so a bookmarked record shows the
            // unbookmark entry instead of the bookmark entry.
            adapter?.onRecordLongClick = { id, isBookmarked, color, view ->
                val menuId = if (isBookmarked) R.menu.menu_popup_bookmark else R.menu.menu_popup
                ViewUtil.showPopupMenu(budgetDetailActivity, menuId, view) { optionId ->
                    when (optionId) {
                        R.id.menu_edit -> {
                            // The edit screen receives both the record id and the row color.
                            startActivity(Intent(budgetDetailActivity, AddRecordActivity::class.java).putExtra("id", id).putExtra("color", color))

                            this@BudgetDetailTransactionFragment.activity?.overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
                        }

                        R.id.menu_duplicate -> {
                            // The "duplicateId" key is used here in place of "id", which lets
                            // AddRecordActivity tell a copy apart from an edit of the same record.
                            startActivity(Intent(budgetDetailActivity, AddRecordActivity::class.java).putExtra("duplicateId", id))

                            this@BudgetDetailTransactionFragment.activity?.overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.bottom_to_top_exit)
                        }

                        R.id.menu_bookmark -> viewModel.bookmarkRecord(id)
                        // Bookmark and unbookmark both call the same bookmarkRecord method with
                        // the record id.
                        R.id.menu_unbookmark -> viewModel.bookmarkRecord(id)

                        R.id.menu_delete -> ViewUtil.showDestructiveDialog(
                            budgetDetailActivity,
                            R.string.confirm_deletion,
                            R.string.delete_record,
                            R.string.confirm
                        ) {
                            // The record is deleted only if the user confirms the dialog;
                            // cancelling leaves it untouched.
                            if (it) {
                                viewModel.deleteRecord(id)
                            }
                        }
                    }
                }
            }

            binding.recyclerView.adapter = adapter
            binding.recyclerView.layoutManager = LinearLayoutManager(budgetDetailActivity)

            // These observers assert non-null with !!, so each of these LiveData must never emit
            // null. Every change also redraws the whole list.
            viewModel.date.observe(viewLifecycleOwner) {
                adapter?.date = it!!
                adapter?.notifyDataSetChanged()
            }

            viewModel.dayOfWeek.observe(viewLifecycleOwner) {
                adapter?.dayOfWeek = it!!
                adapter?.notifyDataSetChanged()
            }

            viewModel.dayOfMonth.observe(viewLifecycleOwner) {
                adapter?.dayOfMonth = it!!
                adapter?.notifyDataSetChanged()
            }

            viewModel.color.observe(viewLifecycleOwner) {
                adapter?.color = it!!
                adapter?.notifyDataSetChanged()
            }

            viewModel.creationDate.observe(viewLifecycleOwner) {
                adapter?.creationDate = it!!
                adapter?.notifyDataSetChanged()
            }

            viewModel.period.observe(viewLifecycleOwner) {
                adapter?.period = it!!
                adapter?.notifyDataSetChanged()
            }

            viewModel.symbol.observe(viewLifecycleOwner) {
                adapter?.symbol = it!!
                adapter?.notifyDataSetChanged()
            }

            viewModel.showSubcategory.observe(viewLifecycleOwner) {
                // This flag is stored as an integer, and only 1 turns it on; 0 or null turns it
                // off.
                adapter?.showSubcategory = it == 1
                adapter?.notifyDataSetChanged()
            }

            viewModel.showCurrency.observe(viewLifecycleOwner) {
                adapter?.showCurrency = it == 1
                adapter?.notifyDataSetChanged()
            }

            viewModel.showBook.observe(viewLifecycleOwner) {
                adapter?.showBook = it!!
                adapter?.notifyDataSetChanged()
            }

            viewModel.amountStyle.observe(viewLifecycleOwner) {
                // The stored value is mapped to a DataUtil.AmountStyle constant before the adapter
                // receives it.
                adapter?.amountStyle = DataUtil.AmountStyle.getByValue(it!!)
                adapter?.notifyDataSetChanged()
            }

            viewModel.budgetCategory.observe(viewLifecycleOwner) {
                // Unlike the observers above, this value is passed on as is, so null reaches the
                // adapter.
                adapter?.budgetCategory = it
                adapter?.notifyDataSetChanged()
            }

            viewModel.records.observe(viewLifecycleOwner) {
                // A null list is skipped, so the adapter keeps the records it showed before.
                it?.let { records ->

                    adapter?.recordList = records
                    adapter?.notifyDataSetChanged()

                }
            }
        }
        // The root is returned even when setup was skipped.
        return binding.root
    }
}
