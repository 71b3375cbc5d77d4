/*
 * Implements the receipt repository over the network API by passing each call straight through and
 * converting the network result into a repository response.
 */
package com.ixvaza.payments.receipt.send.repository

import app.error.model.RemoteError2
import com.ixvaza.payments.receipt.send.api.SendReceiptNetworkApi
import com.ixvaza.payments.receipt.send.api.models.SendReceiptRequest
import com.ixvaza.repository.core.RepositoryResponse
import com.ixvaza.repository.core.network.toRepositoryResponse

class SendReceiptRepositoryApi(private val sendReceiptNetworkApi: SendReceiptNetworkApi) :
    SendReceiptRepository {
    override suspend fun sendReceipt(
        refNumber: String,
        sendReceiptRequest: SendReceiptRequest
    ): RepositoryResponse<RemoteError2, Unit> {
        // No extra mapping or retry happens here. The split into RemoteError2 or Unit is left
        // entirely to toRepositoryResponse.
        return sendReceiptNetworkApi.sendReceipt(refNumber, sendReceiptRequest).toRepositoryResponse()
    }
}
