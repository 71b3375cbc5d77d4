/*
 * Exposes installment lookup as LiveData. getInstallments starts a loading operation on the
 * injected coroutine scope and asks the repository for the payment method. Any repository error is
 * mapped to an ApiFailure through ErrorHandler. A successful DTO is then turned into the public
 * PaymentMethod model by PaymentMethodMapper, which needs the original request for its currency.
 * ErrorHandler logs each error and passes toErrorDetails a callback that can expire the session
 * through AuthService.
 */
package com.ixvaza.payments.services.installmentsImplementation.service

import androidx.lifecycle.LiveData
import app.error.model.RemoteError2
import app.resources3.loadingOperationWithScope
import app.resources3.mapError
import app.resources3.toErrorDetails
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.payments.services.installmentsImplementation.analytics.InstallmentsServiceEventLogger
import com.ixvaza.payments.services.installmentsImplementation.api.models.PaymentMethodDto
import com.ixvaza.payments.services.installmentsImplementation.repository.InstallmentsRepository
import com.ixvaza.payments.services.installmentsPublic.models.Installment
import com.ixvaza.payments.services.installmentsPublic.models.InstallmentsRequest
import com.ixvaza.payments.services.installmentsPublic.models.PaymentMethod
import com.ixvaza.payments.services.installmentsPublic.service.InstallmentsService
import com.ixvaza.repository.core.RepositoryResponse
import com.model.ixvaza.model.MaterialMoney
import kotlinx.coroutines.CoroutineScope
import talneza.OperationResult
import talneza.mapSuccessValue
import results.ApiFailure

internal class InstallmentsServiceImpl(
    private val authService: AuthService,
    private val installmentsRepository: InstallmentsRepository,
    private val installmentsServiceEventLogger: InstallmentsServiceEventLogger,
    private val coroutineScope: CoroutineScope
) : InstallmentsService {

    override fun getInstallments(installmentsRequest: InstallmentsRequest): LiveData<OperationResult<ApiFailure, PaymentMethod>> {
        // The operation is typed on the DTO, and conversion to PaymentMethod happens afterwards in
        // mapSuccessValue.
        val operation = loadingOperationWithScope<ApiFailure, PaymentMethodDto>(coroutineScope = coroutineScope) {
            // Only error responses pass through ErrorHandler, because it accepts
            // RepositoryResponse.Error, and a success value is posted unchanged.
            it.postValue(
                installmentsRepository.getInstallments(installmentsRequest).mapError(ErrorHandler(this@InstallmentsServiceImpl))
            )
        }
        // A new mapper is built for each call, so each result is priced in the currency of its own
        // request.
        return operation.mapSuccessValue(PaymentMethodMapper(installmentsRequest))
    }

    /**
     * Copies the DTO field by field into the public model, and an empty installments list yields a
     * PaymentMethod with no installments.
     */
    class PaymentMethodMapper(val request: InstallmentsRequest) :
        (PaymentMethodDto) -> PaymentMethod {
        override fun invoke(payload: PaymentMethodDto): PaymentMethod = PaymentMethod(
            name = payload.name,
            brand = payload.brand,
            usedCardIsCreditCard = payload.usedCardIsCreditCard,
            securityCodeLength = payload.securityCodeLength,
            imageUrl = payload.imageUrl,
            merchantId = payload.merchantId,
            terminalId = payload.terminalId,
            installments = payload.installments.map {
                // Both money fields pair the raw DTO amount with request.currency, and
                // gwInstallment is carried over as gwInstallmentId.
                Installment(
                    type = it.type,
                    name = it.name,
                    amountWithInterest = MaterialMoney( it.amountWithInterest, request.currency),
                    financialRate = it.financialRate,
                    installmentId = it.installmentId,
                    quantity = it.quantity,
                    gwInstallmentId = it.gwInstallment,
                    receivingAmount = MaterialMoney( it.receivingAmount, request.currency),
                    paymentPlanCode = it.paymentPlanCode,
                    tag = it.tag
                )
            }
        )
    }

    // Logs the failure and maps it, handing over a callback that expires the session.
    class ErrorHandler(val service: InstallmentsServiceImpl) :
        (RepositoryResponse.Error<RemoteError2, PaymentMethodDto>) -> ApiFailure {
        /**
         * The log call runs before mapping, so every error handed to this mapper is logged
         * whatever ApiFailure it becomes.
         */
        override fun invoke(payload: RepositoryResponse.Error<RemoteError2, PaymentMethodDto>): ApiFailure {
            service.installmentsServiceEventLogger.logInstallmentError()
            return payload.toErrorDetails(
                ExpireSessionHandler(service)
            )
        }

        /**
         * Nothing here calls this callback directly, so expireSession runs only when
         * toErrorDetails invokes it.
         */
        class ExpireSessionHandler(val service: InstallmentsServiceImpl) : () -> Unit {
            override fun invoke() {
                service.authService.expireSession()
            }
        }
    }
}
