/*
 * Builds a category tree with one root and two children, shows it through TreeViewAdapter in a
 * RecyclerView on a Robolectric activity, and taps the root's expand arrow twice. The adapter's
 * item count shows whether the children are in the list or out of it. The list is measured and
 * laid out by hand so that the root row has a view holder before the arrow is looked up.
 */
package com.ixvaza.viewutils.recyclerView.tree

import android.app.Activity
import android.app.Application
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvaza.features.inventory.categoryViews.CategoryNodeBinder
import com.ixvaza.features.inventory.categoryViews.LayoutCategory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.tap

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CategoryTreeTest {

    @Test
    fun theArrowShowsAndHidesTheSubcategories() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The root is added with both children attached, but the adapter starts with only the root
        // as an item, so expanding must add exactly two rows.
        val drinks = TreeNode(LayoutCategory("1", "Bebidas"))
            .addChild(TreeNode(LayoutCategory("2", "Jugos")))
            .addChild(TreeNode(LayoutCategory("3", "Aguas")))
        // CategoryNodeBinder is the only binder given, so the holder at position 0 can only be its
        // ViewHolder, which the cast further down depends on.
        val adapter = TreeViewAdapter(listOf(drinks), listOf(CategoryNodeBinder()))
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            this.adapter = adapter
        }
        activity.setContentView(list)
        // A detached RecyclerView binds no rows until it is measured and laid out; at a fixed 480
        // by 800 the first row is bound, so findViewHolderForAdapterPosition(0) returns a holder
        // instead of null.
        list.measure(
            View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY)
        )
        list.layout(0, 0, 480, 800)
        assertEquals(1, adapter.itemCount)

        val arrow = (list.findViewHolderForAdapterPosition(0) as CategoryNodeBinder.ViewHolder).btnExpandCollapse
        assertEquals(View.VISIBLE, arrow.visibility)
        tap(arrow)
        // Expanding inserts the two children after the root, giving 1 + 2 = 3 items; the second
        // tap takes them out again.
        assertEquals(3, adapter.itemCount)
        tap(arrow)
        assertEquals(1, adapter.itemCount)
    }
}
