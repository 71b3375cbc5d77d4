/*
 * Runs the gateway steps of a refund as LiveData operations in the given coroutine scope. process
 * sends the refund through the repository and turns each failure into a ProcessError. confirm goes
 * to the shared confirm helper with confirmRefund, and reverse goes to a reverse helper. Both
 * helpers are built on the same repository and scope.
 */
package com.ixvaza.payments.transaction.core.service

import androidx.lifecycle.LiveData
import com.ixvaza.cps.repository.core.RepositoryResponse
import com.ixvaza.cps.services.core.loadingOperationWithScope
import com.ixvaza.cps.services.core.toServiceOperation
import com.ixvaza.cps.services.core.resource.ServiceError
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.payments.transaction.core.repository.GatewayRepository
import com.ixvaza.payments.transaction.model.gateway.GwConfirmation
import com.ixvaza.payments.transaction.model.gateway.GwRefund
import com.ixvaza.payments.transaction.model.gateway.GwRefundResponse
import com.ixvaza.payments.transaction.model.gateway.GwReversal
import com.ixvaza.payments.transaction.model.gateway.GwReversalResponse
import com.ixvaza.payments.transaction.model.gateway.ProcessError
import kotlinx.coroutines.CoroutineScope

class GatewayRefundService(
    private val gatewayRepository: GatewayRepository,
    private val coroutineScope: CoroutineScope
) {
    /**
     * Each refund service owns its own reverse and confirm helpers, so none are shared with a
     * GatewayCancelService.
     */
    private val reverseService = GatewayReverseService(gatewayRepository, coroutineScope)
    private val confirmService = GatewayConfirmService(coroutineScope)

    fun confirm(confirmation: GwConfirmation): LiveData<Operation<ServiceError, Unit>> {
        // The repository call is passed as a lambda, and confirmRefund is what separates this from
        // the cancel confirmation.
        return confirmService.confirmOperation(confirmation) { gatewayRepository.confirmRefund(it) }
    }

    fun process(refund: GwRefund): LiveData<Operation<ProcessError, GwRefundResponse>> =
        loadingOperationWithScope(coroutineScope) { liveData ->
            val response = gatewayRepository.makeRefund(refund)
            // The value is posted from within the coroutine block. A Request error passes on its
            // carried error, cast to ProcessError. Response, IO and Authentication failures each
            // get a new ProcessError from the message, the reason's toString or the fixed
            // "Authentication Error" text.
            liveData.postValue(
                // Repository failures are mapped onto the matching ProcessError
                response.toServiceOperation { error ->
                    when (error) {
                        is RepositoryResponse.Error.Request ->
                            error.error as ProcessError
                        is RepositoryResponse.Error.Response ->
                            ProcessError.ServerError(error.message)
                        is RepositoryResponse.Error.IO ->
                            ProcessError.UnableToGoOnline(error.reason.toString())
                        is RepositoryResponse.Error.Authentication ->
                            ProcessError.Unauthorized("Authentication Error")
                    }
                }
            )
        }

    /**
     * The argument is a GwReversal despite its name, and it is handed to the reverse helper
     * unchanged.
     */
    fun reverse(confirmation: GwReversal): LiveData<Operation<ServiceError, GwReversalResponse>> {
        return reverseService.reverse(confirmation)
    }
}
