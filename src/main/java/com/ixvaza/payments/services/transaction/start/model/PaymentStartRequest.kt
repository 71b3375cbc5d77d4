/*
 * Bundles sale id, installments kept as a String, card bin and optional aid, and reader firmware
 * version into one request.
 */
package com.ixvaza.payments.services.transaction.start.model

data class PaymentStartRequest(
    val saleId: String,
    val installments: String,
    val cardData: CardData,
    val reader: Reader,
) {
    data class CardData(
        val bin: String,
        val aid: String?
    )

    data class Reader(val firmwareVersion: String)
}
