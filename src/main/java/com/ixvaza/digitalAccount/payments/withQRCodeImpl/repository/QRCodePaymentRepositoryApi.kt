/*
 * Implements the repository by forwarding each call to QRCodePaymentNetworkAPI and converting the
 * network result with toRepositoryResponse. No state is kept between calls; the only request
 * shaping is in confirmPayment, which reduces the full QRPaymentData to the fields the
 * confirmation request needs.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.repository

import app.error.model.RemoteError2 as RemoteError
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.api.QRCodePaymentNetworkAPI
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.EMVQRCode
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.EMVQRCodePayment
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.QRPaymentData
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.QRPaymentRemoteError
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.QRPaymentResponse
import com.ixvaza.repository.core.RepositoryResponse
import com.ixvaza.repository.core.network.toRepositoryResponse

internal class QRCodePaymentRepositoryApi(private val qrCodePaymentNetworkAPI: QRCodePaymentNetworkAPI) : QRCodePaymentRepository {
    override suspend fun confirmPayment(qrPaymentData: QRPaymentData): RepositoryResponse<RemoteError, QRPaymentResponse> {
        // Only the payment id and the amount are sent; other fields of QRPaymentData are dropped.
        // The amount is whatever getAmountOrZero returns for the payment's amount.
        val requestValues = EMVQRCodePayment(qrPaymentData.id, qrPaymentData.payment.amount.getAmountOrZero())
        return qrCodePaymentNetworkAPI.confirmPayment(requestValues).toRepositoryResponse()
    }

    override suspend fun getQRPaymentData(emvQrCode: EMVQRCode): RepositoryResponse<QRPaymentRemoteError, QRPaymentData> {
        // The EMVQRCode goes to the API unchanged; the conversion yields the RepositoryResponse
        // type this method declares.
        return qrCodePaymentNetworkAPI.getQRPaymentData(emvQrCode).toRepositoryResponse()
    }
}
