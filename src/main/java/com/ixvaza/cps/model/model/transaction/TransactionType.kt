/*
 * Kinds of payment operation: a sale, a refund or a cancellation.
 */
package com.ixvaza.cps.model.model.transaction

enum class TransactionType {
    Sale,
    Refund,
    Cancel,
}
