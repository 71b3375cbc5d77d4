package com.ixvaza.viewutils.lists

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts [horizontalSpacing] pixels between the items of a horizontal list and [verticalSpacing]
 * pixels between the items of a vertical one. The first item gets no offset.
 */
class SimpleSpacingItemDecoration(
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) <= 0) return
        if ((parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL) {
            outRect.left = horizontalSpacing
        } else {
            outRect.top = verticalSpacing
        }
    }
}
