/*
 * Two card kinds, credit and debit, used by AdditionalCardData.
 */
package com.ixvaza.payments.transaction.model

enum class CardType {
    CREDIT, DEBIT
}
