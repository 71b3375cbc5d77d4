/*
 * Limits a card's type to exactly two values, DEBIT or CREDIT.
 */
package com.ixvaza.payments.services.transaction.start.model

enum class CardType {
    DEBIT,
    CREDIT
}
