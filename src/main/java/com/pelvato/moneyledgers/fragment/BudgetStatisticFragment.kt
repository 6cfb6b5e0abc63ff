/*
 * Shows budget statistics in a list. When the host is a BudgetActivity, it creates the adapter and
 * a BudgetViewModel scoped to that activity, keyed by the intent's "id" extra. It then copies each
 * LiveData value from the view model onto the matching adapter field and redraws the whole list.
 * Tapping an item opens BudgetDetailActivity for that category. Under any other host the list gets
 * no adapter and the view model is never initialised.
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
import com.pelvato.moneyledgers.activity.BudgetActivity
import com.pelvato.moneyledgers.activity.BudgetDetailActivity
import com.pelvato.moneyledgers.adapter.BudgetStatisticAdapter
import com.pelvato.moneyledgers.databinding.FragmentBudgetStatisticBinding
import com.pelvato.moneyledgers.viewmodel.BudgetViewModel
import com.pelvato.moneyledgers.viewmodel.ViewModelFactory

class BudgetStatisticFragment : Fragment() {
    lateinit var binding: FragmentBudgetStatisticBinding
    var adapter: BudgetStatisticAdapter? = null
    private lateinit var viewModel: BudgetViewModel
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBudgetStatisticBinding.inflate(inflater)
        // Only wired up when hosted by a BudgetActivity
        (activity as? BudgetActivity)?.let {
            adapter = BudgetStatisticAdapter(it)
            // The view model belongs to the activity rather than this fragment, so it outlives
            // this fragment's view. The factory receives the "id" extra, which is null if the
            // intent lacks it.
            viewModel = ViewModelProvider(it, ViewModelFactory(it.application, it.intent.getStringExtra("id"))).get(
                BudgetViewModel::class.java)
            binding.recyclerView.adapter = adapter
            binding.recyclerView.layoutManager = LinearLayoutManager(it)
            // The lambda reads viewModel.bookId and the date when the item is tapped, so the
            // detail screen gets whatever the view model holds at that moment.
            adapter?.onItemClick = { id ->
                startActivity(Intent(it, BudgetDetailActivity::class.java)
                    .putExtra("categoryId", id)
                    .putExtra("id", viewModel.bookId)
                    .putExtra("date", viewModel.getDateValue().time))
                activity?.overridePendingTransition(R.anim.slide_left_enter, R.anim.slide_left_exit)
            }
            // Observing with viewLifecycleOwner removes these observers when the view is
            // destroyed. A recreated view registers new ones and receives the latest values again.
            viewModel.date.observe(viewLifecycleOwner) { date ->
                adapter?.date = date
                // notifyDataSetChanged rebinds every row because the adapter gives no finer change
                // information.
                adapter?.notifyDataSetChanged()
            }
            viewModel.dayOfWeek.observe(viewLifecycleOwner) { week ->
                adapter?.dayOfWeek = week
                adapter?.notifyDataSetChanged()
            }
            viewModel.dayOfMonth.observe(viewLifecycleOwner) { dayOfMonth ->
                adapter?.dayOfMonth = dayOfMonth
                adapter?.notifyDataSetChanged()
            }
            // Null values of symbol, spent, categories, spending trend and expense structure are
            // ignored, so the adapter keeps its previous value. Date, week, month day and budget
            // are passed through even when null.
            viewModel.symbol.observe(viewLifecycleOwner) { symbol ->
                symbol?.let {
                    adapter?.symbol = symbol
                    adapter?.notifyDataSetChanged()
                }
            }
            viewModel.budget.observe(viewLifecycleOwner) { budget ->
                adapter?.budget = budget
                adapter?.notifyDataSetChanged()
            }
            viewModel.spent.observe(viewLifecycleOwner) { spent ->
                spent?.let {
                    adapter?.spent = spent
                    adapter?.notifyDataSetChanged()
                }
            }
            viewModel.budgetCategory.observe(viewLifecycleOwner) { categories ->
                categories?.let {
                    adapter?.categoryList = categories
                    adapter?.notifyDataSetChanged()
                }
            }
            viewModel.spendingTrend.observe(viewLifecycleOwner) { spendingTrend ->
                spendingTrend?.let {
                    adapter?.spendingTrend = spendingTrend
                    adapter?.notifyDataSetChanged()
                }
            }
            viewModel.expenseStructure.observe(viewLifecycleOwner) { expenseStructure ->
                expenseStructure?.let {
                    adapter?.expenseStructure = expenseStructure
                    adapter?.notifyDataSetChanged()
                }
            }
        }
        // The root is returned even when the fragment is not hosted by a BudgetActivity.
        return binding.root
    }
}
