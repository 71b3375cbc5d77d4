/*
 * Declares the suspending lookup that turns a share request into shareable receipt text, with
 * failures carried as a RemoteError inside the RepositoryResponse.
 */
package com.ixvaza.payments.receipt.share.repository

import com.ixvaza.payments.receipt.share.model.ReceiptShareRequest
import com.ixvaza.payments.receipt.share.model.ShareableReceipt
import com.ixvaza.repository.core.RepositoryResponse
import app.error.model.RemoteError2 as RemoteError

internal interface ReceiptShareRepository {
    suspend fun getShareableReceipt(receiptShareRequest: ReceiptShareRequest): RepositoryResponse<RemoteError, ShareableReceipt>
}
