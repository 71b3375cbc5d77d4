/*
 * Declares the Retrofit endpoints for QR payments as suspend functions. Each one POSTs a JSON body
 * and returns a NetworkResponse that holds either a typed error or the parsed result.
 * getQRPaymentData sends an EMVQRCode and yields QRPaymentData, and confirmPayment sends an
 * EMVQRCodePayment and yields QRPaymentResponse.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.api

import com.telvavel.ixvaza.responseAdapter.NetworkResponse
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.EMVQRCode
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.EMVQRCodePayment
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.QRPaymentData
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.QRPaymentRemoteError
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.QRPaymentResponse

import app.error.model.RemoteError2 as RemoteError

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

internal interface QRCodePaymentNetworkAPI {

    @POST(Companion.Resource.QRPayment.PAYMENT_DATA)
    suspend fun getQRPaymentData(@Body emvQRCode: EMVQRCode)
            : NetworkResponse<QRPaymentRemoteError, QRPaymentData>

    /**
     * Errors from this endpoint parse as the shared RemoteError, not QRPaymentRemoteError, and the
     * fixed SSE_REQUEST header is added to every call.
     */
    @POST(Companion.Resource.QRPayment.PAY)
    @Headers("SSE_REQUEST: sse_request")
    suspend fun confirmPayment(@Body emvQRCodePayment: EMVQRCodePayment)
            : NetworkResponse<RemoteError, QRPaymentResponse>

    companion object {

        // The paths are const so they can serve as annotation arguments. They are relative, so
        // Retrofit resolves them against its base URL.
        internal object Resource {
            internal object QRPayment {
                const val PAYMENT_DATA = "qr-payment/resolve"
                const val PAY = "qr-payment/pay"
            }
        }
    }
}
