/*
 * Lists the two ways sale items are entered: manual or from inventory.
 */
package com.ixvaza.features.sale.model

enum class SaleInputMode {
    Manual,
    Inventory
}
