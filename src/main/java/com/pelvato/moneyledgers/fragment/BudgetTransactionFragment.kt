/*
 * Shows a budget's transactions inside BudgetActivity and routes the list's tap and long-press
 * actions to other screens or to the view model. The BudgetViewModel is fetched in the activity's
 * scope, with the budget id from the activity's intent, so other fragments of the same activity
 * get the same instance. Each LiveData from the view model is copied into one adapter field,
 * followed by a full notifyDataSetChanged, so rows are always drawn from the latest combination of
 * values. If the host is not a BudgetActivity, nothing is wired and the bare layout is returned.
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
import com.pelvato.moneyledgers.activity.BudgetActivity
import com.pelvato.moneyledgers.activity.DetailActivity
import com.pelvato.moneyledgers.adapter.BudgetTransactionAdapter
import com.pelvato.moneyledgers.database.pojo.BudgetV2
import com.pelvato.moneyledgers.database.pojo.Record
import com.pelvato.moneyledgers.databinding.FragmentBudgetTransactionBinding
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.ViewUtil
import com.pelvato.moneyledgers.viewmodel.BudgetViewModel
import com.pelvato.moneyledgers.viewmodel.ViewModelFactory
import java.util.Date

class BudgetTransactionFragment : Fragment() {
    /**
     * Public and reassigned on every onCreateView, so it always refers to the current view.
     */
    lateinit var binding: FragmentBudgetTransactionBinding
    /**
     * Only initialized when the host is a BudgetActivity; every use sits inside that branch.
     */
    private lateinit var viewModel: BudgetViewModel
    /**
     * Stays null when the fragment runs in any other activity.
     */
    var adapter: BudgetTransactionAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBudgetTransactionBinding.inflate(inflater)
        // The safe cast yields null instead of throwing when the host is some other activity.
        val activity: BudgetActivity? = activity as? BudgetActivity

        if (activity != null) {
            adapter = BudgetTransactionAdapter(activity)

            // The factory receives the intent's "id" extra, which may be null when the activity
            // was started without it.
            viewModel = ViewModelProvider(
                activity,
                ViewModelFactory(
                    activity.application,
                    activity.intent.getStringExtra("id")
                )
            ).get(
                BudgetViewModel::class.java
            )

            // A tap opens the detail screen for that record id; the transition is applied right
            // after startActivity so it animates that launch.
            adapter?.onRecordItemClick = { id: String ->
                startActivity(
                    Intent(activity, DetailActivity::class.java).putExtra(
                        "id",
                        id
                    )
                )
                getActivity()?.overridePendingTransition(
                    R.anim.bottom_to_top_enter,
                    R.anim.bottom_to_top_exit
                )
            }

            // Bookmarked records get a popup menu with an unbookmark entry, others get the plain
            // menu; the color is only forwarded to the edit screen.
            adapter?.onRecordLongClick = { id: String, isBookmarked: Boolean, color: Int, view: View ->
                ViewUtil.showPopupMenu(
                    activity,
                    if (isBookmarked) R.menu.menu_popup_bookmark else R.menu.menu_popup,
                    view
                ) { menuItemId: Int ->
                    when (menuItemId) {
                        R.id.menu_edit -> {
                            startActivity(
                                Intent(activity, AddRecordActivity::class.java).putExtra(
                                    "id",
                                    id
                                ).putExtra("color", color)
                            )
                            getActivity()?.overridePendingTransition(
                                R.anim.bottom_to_top_enter,
                                R.anim.bottom_to_top_exit
                            )
                        }
                        // The id is sent under "duplicateId" rather than "id", which is how
                        // AddRecordActivity is told to copy a record instead of editing it.
                        R.id.menu_duplicate -> {
                            startActivity(
                                Intent(activity, AddRecordActivity::class.java).putExtra(
                                    "duplicateId",
                                    id
                                )
                            )
                            getActivity()?.overridePendingTransition(
                                R.anim.bottom_to_top_enter,
                                R.anim.bottom_to_top_exit
                            )
                        }
                        // Bookmark and unbookmark both pass only the id to bookmarkRecord, so the
                        // view model alone decides the new state.
                        R.id.menu_bookmark -> {
                            viewModel.bookmarkRecord(id)
                        }
                        R.id.menu_unbookmark -> {
                            viewModel.bookmarkRecord(id)
                        }
                        R.id.menu_delete -> {
                            // The record is deleted only after the user confirms in this dialog;
                            // cancelling leaves it untouched.
                            ViewUtil.showDestructiveDialog(
                                activity,
                                R.string.confirm_deletion,
                                R.string.delete_record,
                                R.string.confirm
                            ) { confirmed: Boolean ->
                                if (confirmed) {
                                    viewModel.deleteRecord(id)
                                }
                            }
                        }
                    }
                }
            }

            binding.recyclerView.adapter = adapter
            binding.recyclerView.layoutManager = LinearLayoutManager(activity)

            // Observers use viewLifecycleOwner, so they detach when the view is destroyed, even
            // though the view model lives on with the activity.
            viewModel.date.observe(viewLifecycleOwner) { date: Date ->
                adapter?.date = date
                adapter?.notifyDataSetChanged()
            }

            viewModel.dayOfWeek.observe(viewLifecycleOwner) { dayOfWeek: Int ->
                adapter?.dayOfWeek = dayOfWeek
                adapter?.notifyDataSetChanged()
            }

            viewModel.dayOfMonth.observe(viewLifecycleOwner) { dayOfMonth: Int ->
                adapter?.dayOfMonth = dayOfMonth
                adapter?.notifyDataSetChanged()
            }

            // A null symbol is ignored and the adapter keeps its previous one.
            viewModel.symbol.observe(viewLifecycleOwner) { symbol: String? ->
                if (symbol != null) {
                    adapter?.symbol = symbol
                    adapter?.notifyDataSetChanged()
                }
            }

            viewModel.budget.observe(viewLifecycleOwner) { budget: BudgetV2? ->
                adapter?.budget = budget
                adapter?.notifyDataSetChanged()
            }

            viewModel.spent.observe(viewLifecycleOwner) { spent: Long? ->
                if (spent != null) {
                    adapter?.spent = spent
                    adapter?.notifyDataSetChanged()
                }
            }

            // The setting is stored as an Int and only exactly 1 counts as true, so null or 0 both
            // hide the currency.
            viewModel.showCurrency.observe(viewLifecycleOwner) { showCurrency: Int? ->
                adapter?.showCurrency = showCurrency == 1
                adapter?.notifyDataSetChanged()
            }

            viewModel.showSubcategory.observe(viewLifecycleOwner) { showSubcategory: Int? ->
                adapter?.showSubcategory = showSubcategory == 1
                adapter?.notifyDataSetChanged()
            }

            viewModel.showBook.observe(viewLifecycleOwner) { showBook: Boolean? ->
                adapter?.showBook = showBook!!
                adapter?.notifyDataSetChanged()
            }

            // The stored integer is mapped to an AmountStyle value before it reaches the adapter.
            viewModel.amountStyle.observe(viewLifecycleOwner) { amountStyle: Int ->
                adapter?.amountStyle = DataUtil.AmountStyle.getByValue(amountStyle)
                adapter?.notifyDataSetChanged()
            }

            // A non-null list replaces the adapter's whole list; a null emission is ignored and
            // the old rows stay.
            viewModel.records.observe(viewLifecycleOwner) { recordList: List<Record>? ->
                if (recordList != null) {
                    adapter?.recordList = recordList
                    adapter?.notifyDataSetChanged()
                }
            }
        }

        // Returned in every case, including when the host is not a BudgetActivity and the list has
        // no adapter.
        return binding.root
    }
}
