package utils

import com.ixvaza.core.analytics.analytics_public.events.SuccessfulSaleEvent
import com.model.ixvaza.model.MaterialSaleCart

fun MaterialSaleCart.toAnalyticsItemList() : List<SuccessfulSaleEvent.CartItemAnalytics> {
    // One item per product; a missing name becomes empty and quantity defaults to 1.
    return this.cartProducts.keys.map {
        SuccessfulSaleEvent.CartItemAnalytics(
            name = it.name ?: "",
            unitPrice = it.amount.toDouble(),
            quantity = this.cartProducts[it] ?: 1
        )
    }
}
