package com.pelvato.moneyledgers.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.pelvato.moneyledgers.fragment.BudgetDetailStatisticFragment
import com.pelvato.moneyledgers.fragment.BudgetDetailTransactionFragment

class PageBudgetDetailAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {

    /**
     * Both pages are created with the adapter, or after a recreation taken from the ones the
     * fragment manager restored, and returned as-is by createFragment, so callers can reach each
     * page through these fields.
     */
    val statisticFragment: BudgetDetailStatisticFragment = fa.supportFragmentManager.fragments
        .filterIsInstance<BudgetDetailStatisticFragment>().firstOrNull() ?: BudgetDetailStatisticFragment()
    val transactionFragment: BudgetDetailTransactionFragment = fa.supportFragmentManager.fragments
        .filterIsInstance<BudgetDetailTransactionFragment>().firstOrNull() ?: BudgetDetailTransactionFragment()

    override fun getItemCount(): Int {
        return 2
    }

    /**
     * Position 0 is statistics and 1 is transactions.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> statisticFragment
            1 -> transactionFragment
            else -> Fragment()
        }
    }
}
