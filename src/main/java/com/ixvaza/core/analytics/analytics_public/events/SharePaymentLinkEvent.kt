/*
 * Payment-link share event with a total amount and a currency, plus constants for its event name
 * and both parameter keys.
 */
package com.ixvaza.core.analytics.analytics_public.events

class SharePaymentLinkEvent(
    val totalAmount: Double,
    val currency: String,
) : Event {
    companion object {
        const val defaultEventName = "SHARE_PAYMENT_LINK"
        const val defaultTotalAmountParam = "TOTAL_AMOUNT"
        const val defaultCurrencyParam = "CURRENCY"

    }
}
