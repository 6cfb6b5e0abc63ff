/*
 * Supplies a two-page ViewPager2 with a new expense page at position 0 and a new income page at
 * position 1 each time one is requested; any other position gets an empty Fragment.
 */
package com.pelvato.moneyledgers.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.pelvato.moneyledgers.fragment.AddRecordExpenseFragment
import com.pelvato.moneyledgers.fragment.AddRecordIncomeFragment

class PageAddRecordAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {

    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> AddRecordExpenseFragment()
            1 -> AddRecordIncomeFragment()
            else -> Fragment()
        }
    }
}
