/*
 * Turns a sale cart into analytics cart items, one per distinct key of itemCounts: a missing name
 * becomes empty, the amount comes from amountOrZero, and quantity is the count, defaulting to 1.
 */
package utils

import com.ixvaza.core.analytics.analytics_public.events.SuccessfulSaleEvent
import com.model.ixvaza.model.MaterialSaleCart

fun MaterialSaleCart.toAnalyticsItemList() : List<SuccessfulSaleEvent.CartItemAnalytics> {
    return this.itemCounts.keys.map {
        SuccessfulSaleEvent.CartItemAnalytics(
            name = it.name ?: "",
            amount = it.amount.amountOrZero,
            quantity = this.itemCounts[it] ?: 1
        )
    }
}
