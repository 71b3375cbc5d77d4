/*
 * Runs a receipt send through loadingOperationWithScope on the injected coroutine scope and
 * returns its LiveData. The reference number comes from the request itself. Any remote error from
 * the repository is converted into error details before the result is posted.
 */
package com.ixvaza.payments.receipt.send.service

import androidx.lifecycle.LiveData
import app.resources3.loadingOperationWithScope
import app.resources3.mapError
import app.resources3.toErrorDetails
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.payments.receipt.send.api.models.SendReceiptRequest
import com.ixvaza.payments.receipt.send.repository.SendReceiptRepository
import kotlinx.coroutines.CoroutineScope
import talneza.OperationResult
import results.ApiFailure

class SendReceiptService(
    private val authService: AuthService,
    private val sendReceiptRepository: SendReceiptRepository,
    private val coroutineScope: CoroutineScope
) {
    fun sendReceipt(sendReceiptRequest: SendReceiptRequest): LiveData<OperationResult<ApiFailure, Unit>> {
        return loadingOperationWithScope(coroutineScope) {
            val response = sendReceiptRepository.sendReceipt(sendReceiptRequest.refNumber, sendReceiptRequest)
            it.postValue(
                response.mapError { remoteError ->
                    remoteError.toErrorDetails {
                        // Error conversion may call this callback to expire the session. When it
                        // fires is decided by toErrorDetails.
                        authService.expireSession()
                    }
                },
            )
        }
    }
}
