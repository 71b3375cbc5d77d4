/*
 * In-memory catalog of products, categories and discounts, each kept in a HashMap keyed by text,
 * plus a tax configuration for products and custom-amount items. Products and discounts are keyed
 * by their id as text, categories by their hash. Removing a category first detaches it, lifting
 * its child categories to its parent, and then either moves its products to that parent or deletes
 * them together with their taxes.
 */
package com.model.ixvaza.model

import java.io.Serializable

class ProductCatalog(
    val products: HashMap<String, MaterialProduct>,
    val categories: HashMap<String, Category>,
    val discounts: HashMap<String, MaterialDiscount>,
    val taxesInventory: TaxConfig
) : Serializable {

    constructor(
        products: HashMap<String, MaterialProduct>,
        categories: HashMap<String, Category>,
        discounts: HashMap<String, MaterialDiscount>
    ) : this(
        products,
        categories,
        discounts,
        TaxConfig()
    )

    constructor() : this(
        HashMap(),
        HashMap(),
        HashMap()
    )

    private fun deleteProductsOfCategory(category: Category) {
        // Ids are gathered first and deleted afterwards so the products map is not changed while
        // its values are being iterated.
        val idsProductos: ArrayList<Int> = ArrayList()
        for (product in products.values) {
            // A product belongs to a category when its units field equals the category id.
            if (product.units == category.id) {
                idsProductos.add(product.id)
            }
        }
        deleteProducts(idsProductos)
    }

    private fun detachCategory(category: Category) {
        categories.remove(category.hash)
        for (category0 in categories.values) {
            if (category0.parentCategoryId == category.id) {
                // Children are relinked to the removed category's own parent, so removing a
                // mid-level category leaves none of them pointing at it.
                category0.parentCategoryId = category.parentCategoryId
                category0.parentId = category.parentId
            }
        }
    }

    private fun reassignProductsOfCategory(category: Category) {
        for (product in products.values) {
            if (product.units == category.id) {
                // Products take over the removed category's parent id and parent hash.
                product.units = category.parentCategoryId
                product.productHash = category.parentId
            }
        }
    }

    fun addCategory(category: Category) {
        // Throws if the category hash is null.
        categories[category.hash!!] = category
    }

    fun addDiscount(discount: MaterialDiscount) {
        discounts[discount.id.toString()] = discount
    }

    fun addProduct(product: MaterialProduct) {
        products[product.id.toString()] = product
    }

    fun addItemTaxes(item: CustomAmountProduct, taxes: List<Tax2>) {
        taxesInventory.setCustomTaxes(item, taxes)
    }

    fun addProductTaxes(product: MaterialProduct, taxes: ArrayList<Tax2>) {
        taxesInventory.setProductTaxes(product, taxes)
    }

    fun removeProductTaxes(item: MaterialProduct) {
        taxesInventory.removeTaxes(item)
    }

    fun clearCustomTaxes() {
        taxesInventory.clearCustomTaxes()
    }

    fun removeCategoryMovingProducts(removedCategory: Category) {
        detachCategory(removedCategory)
        reassignProductsOfCategory(removedCategory)
    }

    fun removeCategoryAndProducts(removedCategory: Category) {
        detachCategory(removedCategory)
        deleteProductsOfCategory(removedCategory)
    }

    fun removeDiscounts(selectedIds: ArrayList<Int>) {
        for (id in selectedIds) {
            discounts.remove(id.toString())
        }
    }

    fun deleteProducts(productsToDelete: List<Int>) {
        for (idProductoClonado in productsToDelete) {
            // Each id must be present; an unknown id throws NullPointerException, leaving the ids
            // before it already deleted.
            val product: MaterialProduct = products[idProductoClonado.toString()]!!
            taxesInventory.removeTaxes(product)
            products.remove(idProductoClonado.toString())
        }
    }

    fun updateProducts(productsUpdated: ArrayList<MaterialProduct>) {
        for (productoActualizado in productsUpdated) {
            // Replaces or inserts each product under the key returned by getIdText.
            products[productoActualizado.getIdText()] = productoActualizado
        }
    }
}
