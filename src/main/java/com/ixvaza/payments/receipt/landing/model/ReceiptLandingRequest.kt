/*
 * Carries the amount, reference number and transaction type for receipt landing; it is
 * Serializable, and startsWithAnimation defaults to true.
 */
package com.ixvaza.payments.receipt.landing.model

import com.model.ixvaza.model.MaterialMoney
import com.ixvaza.cps.model.model.transaction.TransactionType
import java.io.Serializable

data class ReceiptLandingRequest(
    val money: MaterialMoney,
    val refNumber: String,
    val transactionType: TransactionType,
    val startsWithAnimation: Boolean = true
): Serializable
