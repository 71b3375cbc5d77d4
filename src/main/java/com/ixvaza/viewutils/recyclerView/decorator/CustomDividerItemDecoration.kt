/*
 * Extends the platform divider decoration to leave out the divider of the last adapter item unless
 * showLastDivider is set. getItemOffsets and onDraw both test the same isLast rule, so the last
 * item gets neither room nor a line. The drawable is the one the base class holds, so one set
 * through setDrawable is used here too.
 */
package com.ixvaza.viewutils.recyclerView.decorator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

/**
 * The list's divider between items; after the last item only when [showLastDivider] is set.
 */
class CustomDividerItemDecoration(
    context: Context,
    private val orientation: Int,
    private val showLastDivider: Boolean,
) : DividerItemDecoration(context, orientation) {

    /**
     * Reused on every draw pass, so no Rect is allocated per child.
     */
    private val bounds = Rect()

    /**
     * Compares the adapter position with the last index of the state's count: with 10 items only
     * position 9 is last.
     */
    private fun isLast(view: View, parent: RecyclerView, state: RecyclerView.State) =
        parent.getChildAdapterPosition(view) == state.itemCount - 1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (!showLastDivider && isLast(view, parent, state)) outRect.setEmpty()
        else super.getItemOffsets(outRect, view, parent, state)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = drawable ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!showLastDivider && isLast(child, parent, state)) continue
            // These bounds include the offsets getItemOffsets gave, so the line lands inside that
            // reserved strip at the bottom or right edge.
            parent.getDecoratedBoundsWithMargins(child, bounds)
            if (orientation == VERTICAL) {
                // Example: decorated bottom 300, translationY 0 and a 2 pixel drawable give a
                // divider from y 298 to y 300.
                val bottom = bounds.bottom + Math.round(child.translationY)
                divider.setBounds(parent.paddingLeft, bottom - divider.intrinsicHeight, parent.width - parent.paddingRight, bottom)
            } else {
                val right = bounds.right + Math.round(child.translationX)
                divider.setBounds(right - divider.intrinsicWidth, parent.paddingTop, right, parent.height - parent.paddingBottom)
            }
            divider.draw(c)
        }
    }
}
