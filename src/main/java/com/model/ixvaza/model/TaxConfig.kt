/*
 * Keeps two product-to-tax-list maps, one filled through setCustomTaxes and one through
 * setProductTaxes. getTaxes reads only one of them, chosen by the product's isExempt flag.
 */
package com.model.ixvaza.model

import java.io.Serializable

class TaxConfig(
    customProdTaxesHashMap: HashMap<MaterialProduct, List<Tax2>>,
    prodTaxesHashMap: HashMap<MaterialProduct, ArrayList<Tax2>>
): Serializable {
    /**
     * The field holds the caller's map itself, so changes made on either side show on both.
     */
    private val productTaxes: HashMap<MaterialProduct, ArrayList<Tax2>> = prodTaxesHashMap
    private var customProductTaxes: HashMap<MaterialProduct, List<Tax2>> = customProdTaxesHashMap

    /**
     * Starts with two empty maps.
     */
    constructor(): this(hashMapOf(), hashMapOf())

    fun setCustomTaxes(item: CustomAmountProduct, taxes: List<Tax2>) {
        customProductTaxes[item] = taxes
    }

    fun setProductTaxes(product: MaterialProduct, taxes: ArrayList<Tax2>) {
        productTaxes[product] = taxes
    }

    /**
     * Removes the custom entry if the item has one, otherwise the product entry; an item in both
     * maps loses only its custom entry.
     */
    fun removeTaxes(item: MaterialProduct) {
        if (customProductTaxes.containsKey(item)) {
            customProductTaxes.remove(item)
        } else if (productTaxes.containsKey(item)) {
            productTaxes.remove(item)
        }
    }

    fun clearCustomTaxes() {
        // This swaps in a new map instead of emptying the old one, so a map passed to the
        // constructor keeps its entries.
        customProductTaxes = hashMapOf()
    }

    fun getTaxes(product: MaterialProduct): List<Tax2> {
        // An exempt product reads the custom map and any other product reads the product map; a
        // missing key yields an empty list. For example, an exempt product set only through
        // setProductTaxes gets no taxes.
        return if (product.isExempt) {
            if (customProductTaxes.containsKey(product)) customProductTaxes[product]!! else emptyList()
        } else {
            if (productTaxes.containsKey(product)) productTaxes[product]!! else arrayListOf()
        }
    }
}
