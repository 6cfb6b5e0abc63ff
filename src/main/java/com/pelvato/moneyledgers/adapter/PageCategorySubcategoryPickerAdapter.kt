/*
 * Gives a two-page ViewPager2 a fresh expense picker at position 0 and a fresh income picker at
 * position 1. No references are kept, so the host cannot reach these pages through the adapter.
 */
package com.pelvato.moneyledgers.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.pelvato.moneyledgers.fragment.CategorySubcategoryPickerExpenseFragment
import com.pelvato.moneyledgers.fragment.CategorySubcategoryPickerIncomeFragment

class PageCategorySubcategoryPickerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {

    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> CategorySubcategoryPickerExpenseFragment()
            1 -> CategorySubcategoryPickerIncomeFragment()
            else -> Fragment()
        }
    }
}
