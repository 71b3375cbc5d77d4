/*
 * Binds LayoutCategory tree nodes to category list rows. The view holder looks up its four views
 * once. bindView then fills in the name and highlights the row whose parsed hash equals the id
 * stored in the bundle. It also sets the expand arrow's rotation, tint and visibility from the
 * node's state. The tree view code takes the layout from getLayoutId and builds holders through
 * provideViewHolder. It reaches the item and arrow views through the two getters. The class is
 * open, so a subclass can adjust a row after calling bindView.
 */
package com.ixvaza.features.inventory.categoryViews

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.bitmap.BitmapUtils
import com.ixvaza.viewutils.recyclerView.tree.TreeNode
import com.ixvaza.viewutils.recyclerView.tree.TreeViewBinder

open class CategoryNodeBinder: TreeViewBinder<CategoryNodeBinder.ViewHolder>() {

    inner class ViewHolder(view: View) : TreeViewBinder.ViewHolder(view) {
        val textViewName: AppCompatTextView
        val imageView: AppCompatImageView
        @JvmField
        val btnExpandCollapse: AppCompatImageView
        val itemBtn: RelativeLayout
        
        init {
            textViewName = view.findViewById<View>(R.id.textViewName) as AppCompatTextView
            imageView = view.findViewById<View>(R.id.imageView) as AppCompatImageView
            btnExpandCollapse = view.findViewById<View>(R.id.buttonExpandCollapse) as AppCompatImageView
            itemBtn = view.findViewById<View>(R.id.itemBtn) as RelativeLayout
        }

        /**
         * Runs after the init block, so textViewName is already set; it keeps the original colors
         * so that a reused, highlighted row can be restored.
         */
        val defaultTextColors = textViewName.textColors
    }

    private val previouslySelectedCategoryKey = "PREVIOUSLY_SELECTED_CATEGORY_ID"

    override fun bindView(holder: ViewHolder, position: Int, treeNode: TreeNode<*>, bundle: Bundle?) {
        val category = treeNode.content as LayoutCategory
        holder.textViewName.text = category.name
        // With no bundle, or no stored key, the id is 0, so only a category whose hash parses to 0
        // matches.
        val previouslySelectedCategoryId = bundle?.getInt(previouslySelectedCategoryKey) ?: 0
        // parseInt throws if the hash is not a decimal integer; for example, hash "12" matches a
        // stored id of 12.
        if (Integer.parseInt(category.hash) == previouslySelectedCategoryId) {
            holder.textViewName.setTextColor(holder.btnExpandCollapse.resources.getColor(R.color.previously_selected_category))
        } else {
            holder.textViewName.setTextColor(holder.defaultTextColors)
        }
        holder.imageView.setImageResource(R.drawable.ic_category)
        holder.btnExpandCollapse.rotation = 0f
        // Expanded nodes show the arrow turned 180 degrees and tinted primary; collapsed nodes
        // show it at 0 degrees and tinted gray.
        holder.btnExpandCollapse.rotation = if (treeNode.isExpand) 180f else 0f
        val color = if (treeNode.isExpand) R.color.primary else R.color.z_gray
        BitmapUtils.tintImageView(holder.btnExpandCollapse, holder.btnExpandCollapse.resources.getColor(color))

        // The arrow shows only for unlocked nodes that have children; leaves and locked nodes hide
        // it.
        if (!treeNode.isLeaf && !treeNode.isLocked) {
            holder.btnExpandCollapse.visibility = View.VISIBLE
        } else{
            holder.btnExpandCollapse.visibility = View.GONE
        }

        holder.itemBtn.isClickable = false
    }

    override fun provideViewHolder(view: View) = ViewHolder(view)
    /**
     * Throws if the holder is null or not this binder's ViewHolder.
     */
    override fun getBtnItem(holder: RecyclerView.ViewHolder?): View = (holder as ViewHolder?)!!.itemBtn
    override fun getBtnExpandCollapse(holder: RecyclerView.ViewHolder?): View = (holder as ViewHolder?)!!.btnExpandCollapse
    override fun getLayoutId() = R.layout.material_inventory_list_category_item
}
