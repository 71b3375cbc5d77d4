/*
 * Network-backed receipt-share repository: it fetches the shareable receipt by operation id and
 * converts the raw network response into a RepositoryResponse for callers.
 */
package com.ixvaza.payments.receipt.share.repository

import com.ixvaza.payments.receipt.share.api.ReceiptShareNetworkApi
import com.ixvaza.payments.receipt.share.model.ReceiptShareRequest
import com.ixvaza.payments.receipt.share.model.ShareableReceipt
import com.ixvaza.repository.core.RepositoryResponse
import com.ixvaza.repository.core.network.toRepositoryResponse
import app.error.model.RemoteError2 as RemoteError

internal class ReceiptShareRepositoryApi(
    private val receiptShareNetworkApi: ReceiptShareNetworkApi
): ReceiptShareRepository {
    override suspend fun getShareableReceipt(receiptShareRequest: ReceiptShareRequest): RepositoryResponse<RemoteError, ShareableReceipt> {
        // Only operationId is passed on; the request's message never reaches this network call.
        val response = receiptShareNetworkApi.getShareableReceipt(receiptShareRequest.operationId)
        return response.toRepositoryResponse()
    }
}
