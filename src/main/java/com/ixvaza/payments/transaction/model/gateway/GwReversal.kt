/*
 * Holds a reversal record tagged with a Reason; paymentMethod and reversalData may be null.
 */
package com.ixvaza.payments.transaction.model.gateway

import org.joda.time.DateTime

data class GwReversal (
    val applicationKey: String,
    val context: GwContext,
    val date: DateTime,
    val merchant: GwMerchant,
    val paymentMethod: GwPaymentMethod?,
    val parentRefNumber: String,
    val reason: Reason,
    val refNumber: String,
    val terminalId: String,
    val timeZone: String,
    val reversalData: List<GwSensitiveDataItem>?) {

    /**
     * A fixed set of four causes; each value's name() returns its declared identifier.
     */
    enum class Reason {
        Timeout,
        ChipDecline,
        InvalidResponse,
        ProcessorTimeout
    }
}
