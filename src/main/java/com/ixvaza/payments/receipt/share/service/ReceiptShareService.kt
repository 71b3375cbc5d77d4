/*
 * Exposes the shareable-receipt fetch to callers as LiveData: the repository call runs inside
 * loadingOperationWithScope on the injected scope, and its outcome is posted with repository
 * errors mapped to ApiFailure details.
 */
package com.ixvaza.payments.receipt.share.service

import androidx.lifecycle.LiveData
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.payments.receipt.share.model.ReceiptShareRequest
import com.ixvaza.payments.receipt.share.model.ShareableReceipt
import com.ixvaza.payments.receipt.share.repository.ReceiptShareRepository
import kotlinx.coroutines.CoroutineScope
import talneza.OperationResult
import app.resources3.loadingOperationWithScope
import app.resources3.mapError
import app.resources3.toErrorDetails
import results.ApiFailure

internal class ReceiptShareService(
    internal val authService: AuthService,
    private val receiptShareRepository: ReceiptShareRepository,
    private val coroutineScope: CoroutineScope
) {
    fun getShareableReceipt(receiptShareRequest: ReceiptShareRequest): LiveData<OperationResult<ApiFailure, ShareableReceipt>> =
        loadingOperationWithScope(coroutineScope) { stateLiveData ->
            val response = receiptShareRepository.getShareableReceipt(receiptShareRequest)
            // postValue is used because this block runs inside a coroutine, which may not be on
            // the main thread.
            stateLiveData.postValue(
                response.mapError { repositoryError ->
                    repositoryError.toErrorDetails {
                        // The error conversion is handed a callback that expires the session;
                        // toErrorDetails decides whether it is invoked.
                        authService.expireSession()
                    }
                }
            )
        }
}
