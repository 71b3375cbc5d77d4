/*
 * Requests a payment button for a sale from the repository inside the injected coroutine scope and
 * returns the outcome as LiveData. Repository failures are translated into
 * PaymentButtonServiceError values, and an authentication failure also expires the session through
 * the auth service.
 */
package app.account3

import androidx.lifecycle.LiveData
import com.telvavel.ixvaza.model.PaymentButtonServiceError
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.repository.core.RepositoryResponse
import com.ixvaza.repository.paymentButton.PaymentButtonRepository
import com.model.ixvaza.checkout.facturators.Facturator
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MaterialSaleCart
import com.model.ixvaza.model.PaymentButton2
import app.error.model.RemoteError2 as RemoteError
import kotlinx.coroutines.CoroutineScope
import talneza.OperationResult
import app.resources3.loadingOperationWithScope as liveOperationWithScope
import app.resources3.mapError

class PaymentButtonService(
    private val paymentButtonRepository: PaymentButtonRepository,
    private val authService: AuthService,
    private val coroutineScope: CoroutineScope
) {
    fun requestPaymentButton(
        amount: Double,
        saleCart: MaterialSaleCart,
        loginData: MaterialLoginData,
        facturator: Facturator
    ): LiveData<OperationResult<PaymentButtonServiceError, PaymentButton2>> {
        // The value is posted from within the scope's coroutine once the repository call returns.
        return liveOperationWithScope(coroutineScope) {
            val response = paymentButtonRepository.requestPaymentButton(amount, saleCart, loginData, facturator)
            // Request errors pass through as they are; response and IO errors become Other,
            // wrapping a RemoteError built from the message or from the reason text.
            postValue(response.mapError { error ->
                when (error) {
                    is RepositoryResponse.Error.Request -> error.error
                    is RepositoryResponse.Error.Response -> PaymentButtonServiceError.Other(RemoteError(error.message))
                    is RepositoryResponse.Error.Authentication -> {
                        // The session is expired before the error is produced, and this
                        // RemoteError carries no message.
                        authService.expireSession()
                        PaymentButtonServiceError.Other(RemoteError())
                    }
                    is RepositoryResponse.Error.IO -> PaymentButtonServiceError.Other(RemoteError(error.reason.toString()))
                }
            })
        }
    }
}
