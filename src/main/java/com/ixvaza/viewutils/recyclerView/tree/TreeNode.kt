package com.ixvaza.viewutils.recyclerView.tree

/**
 * A node of a tree shown by [TreeViewAdapter]: its content, its children and whether they show
 * (expanded). A locked node cannot be expanded nor chosen.
 */
class TreeNode<T : LayoutItemType>(val content: T) {

    var parent: TreeNode<*>? = null
        private set

    val childList: MutableList<TreeNode<*>> = mutableListOf()

    var isExpand: Boolean = false
        private set

    var isLocked: Boolean = false
        private set

    /** Depth in the tree: 0 for a root. */
    val height: Int
        get() = parent?.let { it.height + 1 } ?: 0

    val isLeaf: Boolean
        get() = childList.isEmpty()

    fun addChild(node: TreeNode<*>): TreeNode<T> {
        node.parent = this
        childList.add(node)
        return this
    }

    fun toggle(): Boolean {
        isExpand = !isExpand
        return isExpand
    }

    fun collapse() {
        isExpand = false
    }

    fun lock() {
        isLocked = true
    }
}
