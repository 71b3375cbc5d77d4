/*
 * Holds one card transaction's result: its id, total, card, operation-kind flags and an optional
 * SDK response.
 */
package com.model.ixvaza.checkout

import app.payment.card.CardData
import com.model.ixvaza.model.MaterialMoney

data class TransactionData(
    val operationId: Int,
    val operationTotal: MaterialMoney,
    val cardData: CardData,
    val isPayment: Boolean,
    val isRefund: Boolean,
    val isAnnulment: Boolean,
    val sdkResponse: String?
)
