/*
 * Backs a two-page ViewPager2 with one expense page and one income page, kept in fields so the
 * host can reach the pages it displays. Any position other than 0 and 1 yields an empty Fragment.
 */
package com.pelvato.moneyledgers.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.pelvato.moneyledgers.fragment.CategoryExpenseFragment
import com.pelvato.moneyledgers.fragment.CategoryIncomeFragment

class PageCategoryAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {

    // After a recreation the pager shows the pages the fragment manager restored, so those are
    // taken rather than new ones.
    val incomeFragment: CategoryIncomeFragment = fa.supportFragmentManager.fragments
        .filterIsInstance<CategoryIncomeFragment>().firstOrNull() ?: CategoryIncomeFragment()
    val expenseFragment: CategoryExpenseFragment = fa.supportFragmentManager.fragments
        .filterIsInstance<CategoryExpenseFragment>().firstOrNull() ?: CategoryExpenseFragment()

    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            // Page order comes from here, not from field order: expense is position 0 and income
            // is position 1.
            0 -> expenseFragment
            1 -> incomeFragment
            else -> Fragment()
        }
    }
}
