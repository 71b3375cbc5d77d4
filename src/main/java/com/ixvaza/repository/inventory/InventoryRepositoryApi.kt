/*
 * Fetches inventory data from a remote inventories service made by ServiceGenerator. Each method
 * creates the service and enqueues one request. The asynchronous reply, or its error, reaches the
 * caller's DataCallback through RepositoryDataApiCallback, which also gets the shared error
 * handler.
 */
package com.ixvaza.repository.inventory

import com.telvavel.ixvaza.core.ApiErrorHandler
import com.telvavel.ixvaza.core.ServiceGenerator
import com.telvavel.ixvaza.interfaces.InventoriesInterface
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.RepositoryDataApiCallback
import com.model.ixvaza.model.Category
import com.model.ixvaza.model.MaterialDiscount
import products.ProductsWithTaxes

class InventoryRepositoryApi(private val serviceGenerator: ServiceGenerator, private val apiErrorHandler: ApiErrorHandler) : InventoryRepository {
    /**
     * A fresh service is requested for every call, and nothing is stored here; caching is done in
     * InventoryRepositoryCache, which delegates to a fallback InventoryRepository.
     */
    private fun inventoriesService() = serviceGenerator.createService(InventoriesInterface::class.java)

    override fun getProductsWithTaxes(idUser: Int, currentSubsidiaryId: Int, callback: DataCallback<ProductsWithTaxes>) {
       inventoriesService().getProductsAndTaxes(idUser).enqueue(RepositoryDataApiCallback(callback, apiErrorHandler))
    }

    override fun getCategories(subsidiaryId: Int, callback: DataCallback<HashMap<String, Category>>) {
         // The subsidiary id is the only request argument, and the reply is a map from string keys
         // to Category.
         inventoriesService().getCategories(subsidiaryId).enqueue(RepositoryDataApiCallback(callback, apiErrorHandler))
    }

    override fun getDiscounts(subsidiaryId: Int, callback: DataCallback<HashMap<String, MaterialDiscount>>) {
       // Same pattern as getCategories, with values of type MaterialDiscount.
       inventoriesService().getDiscounts(subsidiaryId).enqueue(RepositoryDataApiCallback(callback, apiErrorHandler))
    }
}
