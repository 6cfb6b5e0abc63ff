/*
 * Builds the four pages of a ViewPager2 on demand: transactions, statistics, calendar and profile
 * at positions 0 to 3. Each call makes a new instance, and any other position gets an empty
 * Fragment.
 */
package com.pelvato.moneyledgers.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.pelvato.moneyledgers.fragment.HomeCalendarFragment
import com.pelvato.moneyledgers.fragment.HomeProfileFragment
import com.pelvato.moneyledgers.fragment.HomeStatisticFragment
import com.pelvato.moneyledgers.fragment.HomeTransactionFragment

class PageHomeAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {

    override fun getItemCount(): Int {
        return 4
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> HomeTransactionFragment()
            1 -> HomeStatisticFragment()
            2 -> HomeCalendarFragment()
            3 -> HomeProfileFragment()
            else -> Fragment()
        }
    }
}
