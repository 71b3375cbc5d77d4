/*
 * Feeds ViewPager2 two fixed pages and builds a new fragment for each position.
 * FragmentStateAdapter keeps and restores those pages through the manager and lifecycle it is
 * given.
 */
package com.ixvaza.featureSocialTip.presentation.customTip.main.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.ixvaza.featureSocialTip.presentation.customTip.amount.TipAmountFragment
import com.ixvaza.featureSocialTip.presentation.customTip.percentage.TipPercentageFragment

class TipTypePagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        // Position 0 is the percentage page and any other position is the amount page. The tab
        // labels must follow this order.
        return if (position == 0) TipPercentageFragment() else TipAmountFragment()
    }

    companion object
}
