package com.ixvaza.viewutils.fragment

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * A state pager adapter that remembers the fragment it shows at each position, so the host can
 * reach the page on screen with [getRegisteredFragment]; a page leaves the register when the pager
 * destroys it.
 */
@Suppress("DEPRECATION")
abstract class SmartFragmentStatePagerAdapter(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager) {

    private val registeredFragments = SparseArray<Fragment>()

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        registeredFragments.put(position, fragment)
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        registeredFragments.remove(position)
        super.destroyItem(container, position, `object`)
    }

    /** The fragment the pager holds at [position], or null when that page is not instantiated. */
    fun getRegisteredFragment(position: Int): Fragment? = registeredFragments.get(position)
}
