package com.pelvato.moneyledgers.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.pelvato.moneyledgers.fragment.StatisticExpenseFragment
import com.pelvato.moneyledgers.fragment.StatisticIncomeFragment

class PageStatisticAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {

    //==============================================================================================
    // DEFINE FRAGMENTS
    //==============================================================================================
    val expenseFragment: StatisticExpenseFragment = fa.supportFragmentManager.fragments
        .filterIsInstance<StatisticExpenseFragment>().firstOrNull() ?: StatisticExpenseFragment()
    /**
     * Both pages are created with the adapter, or after a recreation taken from the ones the
     * fragment manager restored, and returned by createFragment, letting callers reach them
     * through these fields.
     */
    val incomeFragment: StatisticIncomeFragment = fa.supportFragmentManager.fragments
        .filterIsInstance<StatisticIncomeFragment>().firstOrNull() ?: StatisticIncomeFragment()

    override fun getItemCount(): Int {
        return 2
    }

    /**
     * Expense is position 0 and income 1, matching the field order above.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> expenseFragment
            1 -> incomeFragment
            else -> Fragment()
        }
    }
}
