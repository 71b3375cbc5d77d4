/*
 * Variant of CategoryNodeBinder that binds each row the same way, then hides the category icon
 * with GONE so that it takes no space.
 */
package com.ixvaza.features.inventory.categoryViews

import android.os.Bundle
import android.view.View
import com.ixvaza.viewutils.recyclerView.tree.TreeNode

class CategoryNodeBinderNoImage: CategoryNodeBinder() {
    override fun bindView(holder: CategoryNodeBinder.ViewHolder, position: Int, treeNode: TreeNode<*>, bundle: Bundle?) {
        super.bindView(holder, position, treeNode, bundle)
        holder.imageView.visibility = View.GONE
    }
}
