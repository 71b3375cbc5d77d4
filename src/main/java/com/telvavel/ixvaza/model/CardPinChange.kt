/*
 * Carries a new PIN and an old PIN, where the old PIN may be null.
 */
package com.telvavel.ixvaza.model

data class CardPinChange(
    val newPin: String,
    val oldPin: String?
)
