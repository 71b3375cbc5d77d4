/*
 * Declares the contract by which a list item reports the layout resource it inflates.
 */
package com.ixvaza.viewutils.recyclerView.tree

interface LayoutItemType {
    fun getLayoutId(): Int
}
