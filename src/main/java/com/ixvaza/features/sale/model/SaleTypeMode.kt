/*
 * Sale modes, each mapped to an input mode; Custom and CustomWithTaxes both map to Manual.
 */
package com.ixvaza.features.sale.model

enum class SaleTypeMode(val inputMode: SaleInputMode) {
    Custom(SaleInputMode.Manual),
    CustomWithTaxes(SaleInputMode.Manual),
    Inventory(SaleInputMode.Inventory)
}
