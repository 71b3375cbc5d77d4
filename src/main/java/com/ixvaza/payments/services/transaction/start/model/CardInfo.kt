/*
 * Pairs a free-form brand string with a DEBIT or CREDIT card type.
 */
package com.ixvaza.payments.services.transaction.start.model

import java.io.Serializable

data class CardInfo(
    val brand: String,
    val type: CardType,
) : Serializable
