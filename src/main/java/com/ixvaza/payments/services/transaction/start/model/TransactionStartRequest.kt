/*
 * Request data for starting a transaction; only bin and gwInstallmentId can be reassigned.
 */
package com.ixvaza.payments.services.transaction.start.model

data class TransactionStartRequest(
    val saleId: String?,
    var bin: String?,
    var gwInstallmentId: Int?,
    val aid: String?,
    val firmwareVersion: String
)
