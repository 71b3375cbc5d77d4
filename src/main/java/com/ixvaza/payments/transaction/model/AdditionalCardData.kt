/*
 * Serializable card details: an optional brand and CVV, plus a required credit or debit type.
 */
package com.ixvaza.payments.transaction.model

import java.io.Serializable

data class AdditionalCardData(
    val cardBrand: CardBrand?,
    val cardType: CardType,
    val cvv: String?,
) : Serializable
