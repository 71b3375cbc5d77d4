/*
 * Declares sending a receipt by reference number, returning either a remote error or an empty
 * success.
 */
package com.ixvaza.payments.receipt.send.repository

import app.error.model.RemoteError2
import com.ixvaza.payments.receipt.send.api.models.SendReceiptRequest
import com.ixvaza.repository.core.RepositoryResponse

interface SendReceiptRepository {
    suspend fun sendReceipt(
        refNumber: String,
        sendReceiptRequest: SendReceiptRequest
    ): RepositoryResponse<RemoteError2, Unit>
}
