package com.ixvaza.viewutils.recyclerView.tree

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows the roots given and, under each expanded node, its children, indented by depth. Each row
 * is drawn by the binder whose layout matches the node content's layout.
 */
class TreeViewAdapter(
    roots: List<TreeNode<*>>,
    private val viewBinders: List<TreeViewBinder<*>>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnTreeNodeListener {
        /** The row was pressed. */
        fun onItemClick(treeNode: TreeNode<*>, holder: RecyclerView.ViewHolder): Boolean

        /** The expand/collapse control was pressed; true keeps the node as it is. */
        fun onToggleClick(treeNode: TreeNode<*>, holder: RecyclerView.ViewHolder): Boolean

        /** The node is about to show (true) or hide its children. */
        fun onToggle(isExpand: Boolean, holder: RecyclerView.ViewHolder)
    }

    companion object {
        /** Read back by the binders under this key. */
        private const val PREVIOUSLY_SELECTED_CATEGORY_KEY = "PREVIOUSLY_SELECTED_CATEGORY_ID"
    }

    private val displayNodes = mutableListOf<TreeNode<*>>()
    private var onTreeNodeListener: OnTreeNodeListener? = null
    private var padding = 30
    private var previouslySelectedItemId = 0

    init {
        showNodes(roots)
    }

    private fun showNodes(nodes: List<TreeNode<*>>) {
        for (node in nodes) {
            displayNodes.add(node)
            if (node.isExpand) showNodes(node.childList)
        }
    }

    fun setOnTreeNodeListener(listener: OnTreeNodeListener) {
        onTreeNodeListener = listener
    }

    /** Indentation, in pixels, of each level below the roots. */
    fun setIncrementalPadding(padding: Int) {
        this.padding = padding
    }

    fun setPreviouslySelectedItemId(id: Int) {
        previouslySelectedItemId = id
    }

    /**
     * Shows a new tree in place of the [previousCount] rows shown until now.
     */
    fun updateData(roots: List<TreeNode<*>>, previousCount: Int) {
        displayNodes.clear()
        notifyItemRangeRemoved(0, previousCount)
        showNodes(roots)
        notifyItemRangeInserted(0, displayNodes.size)
    }

    override fun getItemCount(): Int = displayNodes.size

    override fun getItemViewType(position: Int): Int = displayNodes[position].content.getLayoutId()

    @Suppress("UNCHECKED_CAST")
    private fun binderFor(layoutId: Int) =
        viewBinders.first { it.getLayoutId() == layoutId } as TreeViewBinder<RecyclerView.ViewHolder>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return binderFor(viewType).provideViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val node = displayNodes[position]
        val binder = binderFor(node.content.getLayoutId())
        holder.itemView.setPaddingRelative(
            node.height * padding,
            holder.itemView.paddingTop,
            holder.itemView.paddingEnd,
            holder.itemView.paddingBottom
        )
        // The row takes the tap: a binder may make its item view unclickable so taps pass to the row.
        holder.itemView.setOnClickListener {
            val pos = holder.adapterPosition
            if (pos != RecyclerView.NO_POSITION) onTreeNodeListener?.onItemClick(displayNodes[pos], holder)
        }
        binder.getBtnExpandCollapse(holder)?.setOnClickListener {
            val pos = holder.adapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            val clicked = displayNodes[pos]
            if (onTreeNodeListener?.onToggleClick(clicked, holder) != true) toggle(clicked)
        }
        val bundle = Bundle().apply { putInt(PREVIOUSLY_SELECTED_CATEGORY_KEY, previouslySelectedItemId) }
        binder.bindView(holder, position, node, bundle)
    }

    private fun toggle(node: TreeNode<*>) {
        if (node.isLeaf || node.isLocked) return
        val start = displayNodes.indexOf(node) + 1
        if (node.toggle()) {
            val shown = mutableListOf<TreeNode<*>>()
            collectShown(node.childList, shown)
            displayNodes.addAll(start, shown)
            notifyItemRangeInserted(start, shown.size)
        } else {
            val hidden = mutableListOf<TreeNode<*>>()
            collectShown(node.childList, hidden)
            displayNodes.removeAll(hidden)
            notifyItemRangeRemoved(start, hidden.size)
        }
    }

    /** The nodes that show under the given ones: each, and the children of the expanded ones. */
    private fun collectShown(nodes: List<TreeNode<*>>, into: MutableList<TreeNode<*>>) {
        for (node in nodes) {
            into.add(node)
            if (node.isExpand) collectShown(node.childList, into)
        }
    }
}
