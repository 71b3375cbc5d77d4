package com.ixvaza.viewutils.extensions

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.removeAllItemDecorators() {
    // Read once up front; with no decorations the loop runs zero times.
    val itemDecorationCount = this.itemDecorationCount
    // Remove from the end so the remaining indices stay valid
    for (index in itemDecorationCount - 1 downTo 0) {
        this.removeItemDecorationAt(index)
    }
}
