/*
 * Base for RecyclerView tree-node binders: a subclass supplies its layout id, builds a holder from
 * an inflated view and binds a TreeNode into it.
 */
package com.ixvaza.viewutils.recyclerView.tree

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class TreeViewBinder<VH : RecyclerView.ViewHolder?> : LayoutItemType {
    abstract fun provideViewHolder(itemView: View): VH

    abstract fun bindView(
        holder: VH,
        position: Int,
        node: TreeNode<*>,
        bundle: Bundle?
    )

    abstract fun getBtnItem(holder: RecyclerView.ViewHolder?): View

    /**
     * Nullable, unlike getBtnItem, so a row may have no expand/collapse control.
     */
    abstract fun getBtnExpandCollapse(holder: RecyclerView.ViewHolder?): View?

    open class ViewHolder(rootView: View?) : RecyclerView.ViewHolder(rootView!!)
}
