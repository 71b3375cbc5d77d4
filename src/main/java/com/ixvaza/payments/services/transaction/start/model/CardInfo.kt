package com.ixvaza.payments.services.transaction.start.model

/**
 * brand is free text; type is limited to the CardType values.
 */
data class CardInfo(
    val brand: String,
    val type: CardType,
)
