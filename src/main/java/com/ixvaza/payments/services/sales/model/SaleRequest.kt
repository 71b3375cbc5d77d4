/*
 * Payload for creating a sale: its origin, cart and an optional tip.
 */
package com.ixvaza.payments.services.sales.model

import com.model.ixvaza.model.MaterialSaleCart

data class SaleRequest(
    val source: Source,
    val cart: MaterialSaleCart,
    val tip: Tip? = null,
)
