/*
 * Declares the two QR payment calls the service layer depends on, each suspending and returning a
 * RepositoryResponse. Confirming a payment reports the shared RemoteError type, while fetching
 * payment data reports QRPaymentRemoteError, which the service maps into specific error cases.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.repository

import app.error.model.RemoteError2 as RemoteError
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.EMVQRCode
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.QRPaymentData
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.QRPaymentRemoteError
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.QRPaymentResponse
import com.ixvaza.repository.core.RepositoryResponse

interface QRCodePaymentRepository {
    suspend fun confirmPayment(qrPaymentData: QRPaymentData): RepositoryResponse<RemoteError, QRPaymentResponse>
    /**
     * The EMVQRCode is the scanned code already wrapped by the caller; the returned QRPaymentData
     * is what confirmPayment later takes back.
     */
    suspend fun getQRPaymentData(emvQrCode: EMVQRCode): RepositoryResponse<QRPaymentRemoteError, QRPaymentData>
}
