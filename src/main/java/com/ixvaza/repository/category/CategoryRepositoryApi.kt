/*
 * Implements CategoryRepository on the inventories service. Both operations send a request that
 * names the inventoryId and the category's id and hash, then enqueue it with a wrapper that shares
 * the constructor's ApiErrorHandler. Delete maps its result to the input category, while save
 * relays the service result.
 */
package com.ixvaza.repository.category

import com.telvavel.ixvaza.core.ApiErrorHandler
import com.telvavel.ixvaza.core.ServiceGenerator
import com.telvavel.ixvaza.interfaces.InventoriesInterface
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.RepositoryDataApiCallback
import com.ixvaza.repository.core.RepositoryDataApiCallbackMap
import com.model.ixvaza.model.Category

/**
 *  @see CategoryRepository
 */
internal class CategoryRepositoryApi(
    private val serviceGenerator: ServiceGenerator,
    private val errorHandler: ApiErrorHandler
) : CategoryRepository {

    private val inventoriesService: InventoriesInterface
        get() = serviceGenerator.createService(InventoriesInterface::class.java)

    /**
     * The mapping lambda always returns the category argument, so the callback gets the caller's
     * own object rather than anything built from the response.
     */
    override fun deleteCategory(force: Boolean, category: Category, inventoryId: Int, callback: DataCallback<Category>) {
        inventoriesService
            .deleteCategory(inventoryId, category.id, category.hash, force)
            .enqueue(RepositoryDataApiCallbackMap(callback, errorHandler) { category })
    }

    /**
     * A null description is sent as an empty string, and parentCategoryId and parentId are both
     * passed alongside the id and hash.
     */
    override fun saveCategory(category: Category, inventoryId: Int, callback: DataCallback<Category>) {
        inventoriesService
            .saveCategory(inventoryId, category.name, category.description ?: "", category.parentCategoryId, category.parentId, category.id, category.hash)
            .enqueue(RepositoryDataApiCallback(callback, errorHandler))
    }

}
