/*
 * Holds only the type of a transaction.
 */
package com.ixvaza.payments.transaction.model

import com.ixvaza.cps.model.model.transaction.TransactionType

data class TransactionData(
    val type: TransactionType
)
