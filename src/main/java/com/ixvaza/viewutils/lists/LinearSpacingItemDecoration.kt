package com.ixvaza.viewutils.lists

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Gives every item of a vertical list the [padding] offsets, plus [spacing] pixels between
 * consecutive items.
 */
class LinearSpacingItemDecoration(
    private val padding: Rect,
    private val spacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(padding)
        if (parent.getChildAdapterPosition(view) > 0) outRect.top += spacing
    }
}
