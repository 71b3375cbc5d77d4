/*
 * Declares saving and deleting a category within an inventory, with the resulting category
 * delivered through a DataCallback.
 */
package com.ixvaza.repository.category

import com.ixvaza.repository.core.DataCallback
import com.model.ixvaza.model.Category

/**
 *  @see CategoryRepositoryApi
 */
interface CategoryRepository {
    fun deleteCategory(force: Boolean, category: Category, inventoryId: Int, callback: DataCallback<Category>)
    fun saveCategory(category: Category, inventoryId: Int, callback: DataCallback<Category>)
}
