/*
 * Shows a horizontally paged sequence of static layouts, one page per layout resource id, inside a
 * LinearLayout. setupLayouts replaces the id array that the inner adapter reads for its item count
 * and view types, then notifies the adapter and the data-set listener with the new count. Page
 * changes from the ViewPager2 callback reach the page-selected listener with a flag for the last
 * page. moveForward and moveBackwards step the current item within the valid range, and
 * setupTabLayout binds a TabLayout so its tabs follow the pages.
 */
package com.ixvaza.view.slider.simpleSlider

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.ixvaza.view.slider.simpleSlider.databinding.SimpleSliderBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import kotlin.math.max
import kotlin.math.min

class SimpleSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private lateinit var adapter: SimpleSliderViewPagerAdapter
    private var tabLayoutMediator: TabLayoutMediator? = null
    private var pageSelectedListener: ((Int, Boolean) -> Unit)? = null
    private var dataSetChangedListener: ((Int) -> Unit)? = null

    private lateinit var viewBinding: SimpleSliderBinding

    private var layouts = arrayOf<Int>()

    init {
        // In edit mode the layout is inflated without binding, so viewBinding and adapter stay
        // uninitialized there; methods that touch them need the non-edit path to have run.
        if (!isInEditMode) {
            // Passing true attaches the inflated root to this LinearLayout.
            viewBinding = SimpleSliderBinding.inflate(
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
                this,
                true
            )
            setupViewPager()
        } else {
            View.inflate(context, R.layout.simple_slider, this)
        }
    }

    private fun setupViewPager() {
        adapter = SimpleSliderViewPagerAdapter()
        viewBinding.viewPager.adapter = adapter
        viewBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // isLast compares with layouts.lastIndex: with three ids, position 2 gives true;
                // with no ids lastIndex is -1, so it is never true.
                pageSelectedListener?.invoke(position, layouts.lastIndex == position)
            }
        })
    }

    fun moveBackwards() {
        // Clamped at 0, so on the first page this leaves the pager where it is.
        viewBinding.viewPager.setCurrentItem(
            max(
                viewBinding.viewPager.currentItem - 1,
                0
            )
        )
    }

    fun moveForward() {
        // Upper bound is itemCount - 1: with 3 pages and current item 2, min(3, 2) keeps it at 2;
        // without an adapter the bound falls back to 0.
        viewBinding.viewPager.currentItem =
            min(viewBinding.viewPager.currentItem + 1, viewBinding.viewPager.adapter?.let { it.itemCount - 1 } ?: 0)
    }

    /**
     * Calls the new listener at once with the current count, so the caller gets the state without
     * waiting for the next setupLayouts; only one listener is kept.
     */
    fun onDataSetChangedListener(listener: (Int) -> Unit) {
        dataSetChangedListener = listener
        listener.invoke(layouts.count())
    }

    /**
     * Replaces any earlier listener; it is called only for page changes after this point.
     */
    fun onPageSelectedListener(listener: (page: Int, isLast: Boolean) -> Unit) {
        this.pageSelectedListener = listener
    }

    fun setupLayouts(layouts: Array<Int>) {
        this.layouts = layouts
        // layouts is assigned first because the adapter reads the field when notified.
        adapter.notifyDataSetChanged()
        dataSetChangedListener?.invoke(layouts.size)
    }

    fun setupTabLayout(tabLayout: TabLayout) {
        // The old mediator is detached so a previous TabLayout stops following the pager before
        // the new one is attached; the empty configuration block leaves tab text and icons unset.
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        tabLayoutMediator = TabLayoutMediator(tabLayout, viewBinding.viewPager) { _, _ ->
        }.also { it.attach() }
    }

    private inner class SimpleSliderViewPagerAdapter :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int {
            // Reads the outer layouts field live, so the count always matches the last
            // setupLayouts call.
            return layouts.count()
        }

        // Each page's view type is its layout resource id
        override fun getItemViewType(position: Int): Int {
            return layouts[position]
        }

        /**
         * viewType is the layout id, inflated without attaching because RecyclerView adds the view
         * itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return SimpleViewHolder(
                LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            )
        }

        /**
         * Nothing to bind, since each page is a static layout.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        }

        inner class SimpleViewHolder(view: View) : RecyclerView.ViewHolder(view)
    }
}
