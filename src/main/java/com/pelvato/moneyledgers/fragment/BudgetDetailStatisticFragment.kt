/*
 * Shows a budget's statistics as a list, but only when hosted by BudgetDetailActivity. It builds
 * the adapter, gets the view model shared with that activity (keyed by the intent's "id" extra),
 * then copies each observed LiveData value into the matching adapter field and redraws the whole
 * list. Tapping an item opens BudgetDetailRecordActivity for that item's time.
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
import com.pelvato.moneyledgers.activity.BudgetDetailActivity
import com.pelvato.moneyledgers.activity.BudgetDetailRecordActivity
import com.pelvato.moneyledgers.adapter.BudgetDetailStatisticAdapter
import com.pelvato.moneyledgers.databinding.FragmentBudgetStatisticBinding
import com.pelvato.moneyledgers.viewmodel.BudgetDetailViewModel
import com.pelvato.moneyledgers.viewmodel.ViewModelFactory

class BudgetDetailStatisticFragment : Fragment() {

    /**
     * Nullable because it is created only under BudgetDetailActivity; under any other host the
     * list gets no adapter.
     */
    private var adapter: BudgetDetailStatisticAdapter? = null

    /**
     * Reassigned on every onCreateView, so a recreated view never reuses an old binding.
     */
    lateinit var binding: FragmentBudgetStatisticBinding

    /**
     * Assigned only in the BudgetDetailActivity branch; reading it under another host throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: BudgetDetailViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentBudgetStatisticBinding.inflate(inflater)

        // View and ViewModels
        val activity = activity
        // Under any other host the fragment returns an empty list view with no adapter, listeners
        // or observers.
        if (activity is BudgetDetailActivity) {
            adapter = BudgetDetailStatisticAdapter(activity)
            // The activity is the store owner, so the factory runs only on first creation; later
            // calls return the existing view model.
            viewModel = ViewModelProvider(activity, ViewModelFactory(activity.application, activity.intent.getStringExtra("id"))).get(BudgetDetailViewModel::class.java)
            binding.recyclerView.adapter = adapter
            binding.recyclerView.layoutManager = LinearLayoutManager(activity)

            // Listeners
            adapter?.onItemClick = {
                Intent(activity, BudgetDetailRecordActivity::class.java).apply {
                    putExtra("bookId", viewModel.getBookId())
                    // Each record screen gets the same book and category, differing only by the
                    // clicked item's time.
                    putExtra("date", it.time)
                    putExtra("categoryId", viewModel.getCategoryId())
                    startActivity(this)
                    // Inside apply, getActivity() is used because the fragment may already be
                    // detached, in which case the transition is skipped.
                    getActivity()?.overridePendingTransition(
                        R.anim.slide_left_enter,
                        R.anim.slide_left_exit
                    )
                }
            }
            // Observers use this fragment's view lifecycle as owner, so they stay active only
            // while this fragment's view exists.
            viewModel.date.observe(viewLifecycleOwner) {
                adapter?.date = it
                // Every emission of any field triggers a full list rebind, so a burst of updates
                // redraws all rows several times.
                adapter?.notifyDataSetChanged()
            }
            viewModel.dayOfWeek.observe(viewLifecycleOwner) {
                adapter?.dayOfWeek = it
                adapter?.notifyDataSetChanged()
            }
            viewModel.dayOfMonth.observe(viewLifecycleOwner) {
                adapter?.dayOfMonth = it
                adapter?.notifyDataSetChanged()
            }
            viewModel.color.observe(viewLifecycleOwner) {
                adapter?.color = it
                adapter?.notifyDataSetChanged()
            }
            viewModel.creationDate.observe(viewLifecycleOwner) {
                adapter?.creationDate = it
                adapter?.notifyDataSetChanged()
            }
            viewModel.period.observe(viewLifecycleOwner) {
                adapter?.period = it
                adapter?.notifyDataSetChanged()
            }
            viewModel.budgetCategory.observe(viewLifecycleOwner) {
                adapter?.budgetCategory = it
                adapter?.notifyDataSetChanged()
            }
            viewModel.spendingStats.observe(viewLifecycleOwner) {
                // Null emissions are ignored and the adapter keeps its previous value; the fields
                // observed above take nulls as they come.
                if (null != it) {
                    adapter?.spendingStats = it
                    adapter?.notifyDataSetChanged()
                }
            }
            viewModel.stats.observe(viewLifecycleOwner) {
                if (null != it) {
                    adapter?.stats = it
                    adapter?.notifyDataSetChanged()
                }
            }
            viewModel.symbol.observe(viewLifecycleOwner) {
                if (null != it) {
                    adapter?.symbol = it
                    adapter?.notifyDataSetChanged()
                }
            }
        }

        return binding.root
    }
}
