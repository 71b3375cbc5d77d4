/*
 * Implements the service operations against a remote API. Each method gets a ServicesInterface
 * from the generator and calls it with the endpoint path picked from configuration. It then
 * enqueues the call with a callback that reports to the caller's DataCallback, using
 * apiErrorHandler for errors. payService also builds its result from the returned operation id and
 * the request arguments.
 */
package com.ixvaza.repository.services

import com.telvavel.ixvaza.core.ApiErrorHandler
import com.telvavel.ixvaza.core.ServiceGenerator
import com.telvavel.ixvaza.interfaces.ServicesInterface
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.RepositoryDataApiCallback
import com.ixvaza.repository.core.RepositoryDataApiCallbackMap
import com.model.ixvaza.config.AppConfiguration
import com.model.ixvaza.digitalWallet.selreRen.AccountId
import com.model.ixvaza.digitalWallet.selreRen.ServiceId
import com.model.ixvaza.digitalWallet.selreRen.SuccessfulServiceOperationPayment
import walletpay.MoneyOperationState.Amount2 as Amount
import walletpay.ServiceSelection

class ServicesRepositoryApi(
    private val appConfiguration: AppConfiguration,
    private val serviceGenerator: ServiceGenerator,
    private val apiErrorHandler: ApiErrorHandler,
) : ServicesRepository {

    /**
     * The path is chosen once at construction, so changing the legacy flag later has no effect on
     * this instance.
     */
    private val endpointPath =
        when {
            appConfiguration.walletConfiguration.useLegacyServices -> ENDPOINT_LEGACY_PATH
            else -> ENDPOINT_PATH
        }

    /**
     * This is a getter, so createService runs on every access instead of once.
     */
    private val servicesInterface: ServicesInterface
        get() {
            return serviceGenerator.createService(ServicesInterface::class.java)
        }

    override fun getQuateZo(
        serviceId: ServiceId,
        accountId: AccountId,
        callback: DataCallback<in List<Amount>>,
    ) {
        // The ids go out in their raw id and value forms.
        servicesInterface.getQuateZo(endpointPath, serviceId.id, accountId.value()).enqueue(
            RepositoryDataApiCallback(callback, apiErrorHandler),
        )
    }

    override fun getServices(callback: DataCallback<in List<ServiceSelection>>) {
        servicesInterface.getServices(endpointPath).enqueue(
            RepositoryDataApiCallback(callback, apiErrorHandler),
        )
    }

    override fun payService(
        serviceId: ServiceId,
        accountId: AccountId,
        chargeOption: Amount,
        callback: DataCallback<in SuccessfulServiceOperationPayment>,
    ) {
        // The response carries only an operation id, and the map lambda pairs it with the request
        // values to form the payment result.
        servicesInterface.payService(endpointPath, serviceId.id, accountId.value(), chargeOption).enqueue(
            RepositoryDataApiCallbackMap(callback, apiErrorHandler) { operationId ->
                SuccessfulServiceOperationPayment(serviceId, accountId, chargeOption, operationId)
            },
        )
    }

    companion object {
        const val ENDPOINT_LEGACY_PATH = "cash-out/service"
        const val ENDPOINT_PATH = "recharge/product"
    }
}
