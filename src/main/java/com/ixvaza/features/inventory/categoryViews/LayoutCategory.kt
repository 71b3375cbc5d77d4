/*
 * Tree item that holds a category's hash and name and uses the category row layout.
 */
package com.ixvaza.features.inventory.categoryViews

import com.ixvaza.viewutils.recyclerView.tree.LayoutItemType

class LayoutCategory(val hash: String, val name: String): LayoutItemType {
    override fun getLayoutId() = R.layout.material_inventory_list_category_item
}
