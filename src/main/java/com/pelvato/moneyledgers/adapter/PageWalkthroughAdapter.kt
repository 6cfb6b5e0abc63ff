/*
 * Serves four walkthrough pages, each made by WalkthroughFragment.newInstance with its position
 * from 0 to 3, so one fragment class renders every step.
 */
package com.pelvato.moneyledgers.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.pelvato.moneyledgers.fragment.WalkthroughFragment

class PageWalkthroughAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {

    override fun getItemCount(): Int {
        return 4
    }

    override fun createFragment(position: Int): Fragment {
        return WalkthroughFragment.newInstance(position)
    }
}
