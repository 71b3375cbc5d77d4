/*
 * Carries what the signature screen needs: amount, installment text, the reference number used for
 * the upload and the transaction type; it is Serializable so it can go into a Bundle or Intent
 * extra.
 */
package com.ixvaza.payments.additionaldata.signaturePublic

import com.ixvaza.cps.model.model.transaction.TransactionType
import com.model.ixvaza.model.MaterialMoney
import java.io.Serializable

data class SignatureRequiredData(
    val amount: MaterialMoney,
    val installment: String,
    val refNumber: String,
    val transactionType: TransactionType
) : Serializable
