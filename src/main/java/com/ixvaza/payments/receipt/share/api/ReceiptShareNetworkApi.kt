/*
 * Retrofit declaration for fetching a shareable receipt by operation id. The id is appended as a
 * path segment, so id 42 requests operations/shareable-link/42. Failures come back as RemoteError
 * inside the NetworkResponse.
 */
package com.ixvaza.payments.receipt.share.api

import app.error.model.RemoteError2 as RemoteError
import com.telvavel.ixvaza.responseAdapter.NetworkResponse
import com.ixvaza.payments.receipt.share.model.ShareableReceipt
import retrofit2.http.GET
import retrofit2.http.Path

interface ReceiptShareNetworkApi {
    @GET(Resources.GET_SHAREABLE_LINK + "/{operationId}")
    suspend fun getShareableReceipt(
        @Path("operationId") operationId: Int
    ): NetworkResponse<RemoteError, ShareableReceipt>

    companion object {
        object Resources {
            const val GET_SHAREABLE_LINK = "operations/shareable-link"
        }
    }
}
