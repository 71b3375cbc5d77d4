/*
 * Fronts the gateway sale flow: process sends a sale and maps failures to ProcessError, reverse
 * hands off to a GatewayReverseService, and confirm runs the repository's confirmSale through a
 * GatewayConfirmService. All three share one repository and one coroutine scope.
 */
package com.ixvaza.payments.transaction.core.service

import androidx.lifecycle.LiveData
import com.ixvaza.cps.services.core.loadingOperationWithScope
import com.ixvaza.cps.services.core.resource.ServiceError
import com.ixvaza.cps.services.core.toServiceOperation
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.payments.transaction.core.repository.GatewayRepository
import com.ixvaza.payments.transaction.model.gateway.GwConfirmation
import com.ixvaza.payments.transaction.model.gateway.GwReversal
import com.ixvaza.payments.transaction.model.gateway.GwReversalResponse
import com.ixvaza.payments.transaction.model.gateway.GwSale
import com.ixvaza.payments.transaction.model.gateway.GwSaleResponse
import com.ixvaza.payments.transaction.model.gateway.ProcessError
import kotlinx.coroutines.CoroutineScope

class GatewaySaleService(private val gatewayRepository: GatewayRepository, private val coroutineScope: CoroutineScope) {


    /**
     * Built with the same repository and scope, so reversals reach the same gateway and are
     * cancelled along with the scope just like sales.
     */
    private val reverseService: GatewayReverseService = GatewayReverseService(gatewayRepository, coroutineScope)
    private val confirmService: GatewayConfirmService = GatewayConfirmService(coroutineScope)

    fun confirm(confirmation: GwConfirmation): LiveData<Operation<ServiceError, Unit>> {
        // The confirm service holds only the scope; the repository call it runs is supplied here
        // as a lambda.
        return confirmService.confirmOperation(confirmation) {
            gatewayRepository.confirmSale(confirmation)
        }
    }

    fun process(sale: GwSale): LiveData<Operation<ProcessError, GwSaleResponse>> {
        return loadingOperationWithScope(coroutineScope) {
            val operation: Operation<ProcessError, GwSaleResponse> =
                gatewayRepository.makeSale(sale).toServiceOperation(ProcessErrorMapper)

            it.postValue(operation)
        }
    }


    fun reverse(reversal: GwReversal): LiveData<Operation<ServiceError, GwReversalResponse>> {
        return reverseService.reverse(reversal)
    }


}
