/*
 * Callbacks run when the inventory tab or the custom amount tab is selected.
 */
package com.ixvaza.features.sale.model

interface SaleCartDetailInterface {
    fun onInventoryTabSelected()
    fun onCustomAmountTabSelected()
}
