/*
 * Declares callback-based lookups for products with taxes, categories and discounts, each scoped
 * to a subsidiary.
 */
package com.ixvaza.repository.inventory

import com.ixvaza.repository.core.DataCallback
import com.model.ixvaza.model.Category
import com.model.ixvaza.model.MaterialDiscount
import products.ProductsWithTaxes

interface InventoryRepository {
    /**
     * Both ids are needed because the caching implementation keys stored products on the user and
     * subsidiary pair.
     */
    fun getProductsWithTaxes(idUser: Int, currentSubsidiaryId: Int, callback: DataCallback<ProductsWithTaxes>)
    fun getCategories(subsidiaryId: Int, callback:DataCallback<HashMap<String, Category>>)
    fun getDiscounts(subsidiaryId: Int, callback: DataCallback<HashMap<String, MaterialDiscount>>)
}
