/*
 * Refund or cancellation of a transaction, with amount, currency and payment method; the
 * isAnnulment flag decides which of the two it is.
 */
package com.ixvaza.core.analytics.analytics_public.events

class RefundEvent(
    val transactionId: String,
    val totalAmount: Double,
    val currency: String,
    val isAnnulment: Boolean,
    val paymentMethod: String
) : Event {
    /**
     * Computed on each read from isAnnulment: true gives "cancellation" and false gives "refund".
     */
    val operationType: String
        get() = if (isAnnulment) "cancellation" else "refund"

    /**
     * Constant parameter keys and event name for this event.
     */
    companion object {
        const val defaultTransactionIDParam = "transaction_id"
        const val defaultTotalAmountParam = "value"
        const val defaultPaymentMethodType = "type"
        const val defaultCurrencyParam = "currency"
        const val defaultTypeParam = "payment_method"
        const val defaultEventName = "EventName.RefundEvent"
    }
}
