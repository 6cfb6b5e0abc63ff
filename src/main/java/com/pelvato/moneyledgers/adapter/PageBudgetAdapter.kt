/*
 * Feeds a two-page ViewPager2 with statistics at position 0 and transactions at position 1. It
 * returns the same two instances held in its fields, so code holding the adapter can call into the
 * pages the pager shows.
 */
package com.pelvato.moneyledgers.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.pelvato.moneyledgers.fragment.BudgetStatisticFragment
import com.pelvato.moneyledgers.fragment.BudgetTransactionFragment

class PageBudgetAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {

    //==============================================================================================
    // DEFINE FRAGMENTS
    //==============================================================================================
    val statisticFragment: BudgetStatisticFragment = fa.supportFragmentManager.fragments
        .filterIsInstance<BudgetStatisticFragment>().firstOrNull() ?: BudgetStatisticFragment()
    /**
     * The lookup searches the activity's support fragment manager, which this adapter's pages are
     * added to. After a recreation the restored page is reused instead of a second copy being
     * made.
     */
    val transactionFragment: BudgetTransactionFragment = fa.supportFragmentManager.fragments
        .filterIsInstance<BudgetTransactionFragment>().firstOrNull() ?: BudgetTransactionFragment()

    override fun getItemCount(): Int {
        return 2

    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> statisticFragment
            1 -> transactionFragment
            else -> Fragment()
        }
    }
}
