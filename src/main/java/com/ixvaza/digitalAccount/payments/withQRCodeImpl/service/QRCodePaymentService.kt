/*
 * Exposes the QR payment operations to callers as LiveData of OperationResult. Each operation runs
 * its repository call inside loadingOperationWithScope on the injected coroutine scope, then posts
 * the result with any repository error turned into a QRCodePaymentServiceError by toServiceError.
 * A payment is normally fetched with getQRPaymentData from the scanned string and then confirmed
 * with confirmQRPayment. An authentication failure in either call also expires the session through
 * AuthService.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.service

import androidx.lifecycle.LiveData
import app.resources3.loadingOperationWithScope
import app.resources3.mapError
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.EMVQRCode
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.QRPaymentData
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.QRPaymentRemoteError
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.QRPaymentResponse
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.repository.QRCodePaymentRepository
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.repository.core.RepositoryResponse
import kotlinx.coroutines.CoroutineScope
import talneza.OperationResult
import app.error.model.RemoteError2 as RemoteError

class QRCodePaymentService(
    private val authService: AuthService,
    private val qrCodePaymentRepository: QRCodePaymentRepository,
    private val coroutineScope: CoroutineScope,
) {
    fun confirmQRPayment(
        qrPaymentData: QRPaymentData,
    ): LiveData<OperationResult<QRCodePaymentServiceError, QRPaymentResponse>> {
        // The block receives the result holder as it; nothing reaches observers until postValue is
        // called on it.
        return loadingOperationWithScope(coroutineScope) {
            val response = qrCodePaymentRepository.confirmPayment(qrPaymentData)
            // Success values pass through unchanged; only the error side is rewritten.
            it.postValue(response.mapError { repositoryResponse -> repositoryResponse.toServiceError() })
        }
    }

    /**
     * This when is an expression with no else, so its four branches must cover every
     * RepositoryResponse.Error subtype. IO failures keep only reason.toString() as the message,
     * with a null title.
     */
    private fun RepositoryResponse.Error<*, *>.toServiceError() =
        when (this) {
            is RepositoryResponse.Error.Request -> {
                // Branches are tried in order, so the specific QRPaymentRemoteError cases are
                // matched before the general RemoteError one. Each keeps its title and message; a
                // RemoteError gets empty strings for null fields, and any other error type falls
                // through to Other with both fields null.
                when (this.error) {
                    is QRPaymentRemoteError.UnsupportedQRCode -> QRCodePaymentServiceError.UnsupportedQRCode(
                        (this.error as QRPaymentRemoteError.UnsupportedQRCode).title,
                        (this.error as QRPaymentRemoteError.UnsupportedQRCode).message
                    )
                    is QRPaymentRemoteError.UnsupportedMerchant -> QRCodePaymentServiceError.UnsupportedMerchant(
                        (this.error as QRPaymentRemoteError.UnsupportedMerchant).title,
                        (this.error as QRPaymentRemoteError.UnsupportedMerchant).message
                    )
                    is QRPaymentRemoteError.EmptyOrder -> QRCodePaymentServiceError.EmptyOrder(
                        (this.error as QRPaymentRemoteError.EmptyOrder).title,
                        (this.error as QRPaymentRemoteError.EmptyOrder).message
                    )
                    is QRPaymentRemoteError.Pending -> QRCodePaymentServiceError.Pending(
                        (this.error as QRPaymentRemoteError.Pending).title,
                        (this.error as QRPaymentRemoteError.Pending).message
                    )
                    is QRPaymentRemoteError.Other -> QRCodePaymentServiceError.Other(
                        (this.error as QRPaymentRemoteError.Other).title,
                        (this.error as QRPaymentRemoteError.Other).message
                    )
                    is RemoteError -> QRCodePaymentServiceError.Other(
                        (this.error as RemoteError).title ?: "",
                        (this.error as RemoteError).message ?: ""
                    )
                    else -> QRCodePaymentServiceError.Other()
                }
            }
            is RepositoryResponse.Error.Response -> {
                // Only the response message is kept, replaced by an empty string when null; the
                // title stays null.
                QRCodePaymentServiceError.Other(message = this.message ?: "")
            }
            is RepositoryResponse.Error.Authentication -> {
                // Expiring the session is a side effect of mapping, so it happens once for each
                // authentication error posted by either operation.
                authService.expireSession()
                QRCodePaymentServiceError.Other()
            }
            is RepositoryResponse.Error.IO -> QRCodePaymentServiceError.Other(message = this.reason.toString())
        }

    /**
     * The raw scanned string is wrapped in EMVQRCode with no checks here; an unsupported code
     * comes back from the repository as UnsupportedQRCode.
     */
    fun getQRPaymentData(
        emvQRCode: String
    ): LiveData<OperationResult<QRCodePaymentServiceError, QRPaymentData>> {
        return loadingOperationWithScope(coroutineScope) {
            val repositoryOperation = qrCodePaymentRepository.getQRPaymentData(EMVQRCode(emvQRCode))
            it.postValue(repositoryOperation.mapError { repositoryResponse -> repositoryResponse.toServiceError() })
        }
    }

}
