/*
 * Runs the gateway steps of a cancel as LiveData operations in the given coroutine scope. process
 * sends the cancel through the repository and maps any failure to a ProcessError. confirm and
 * reverse hand off to helper services that share this class's repository and scope.
 */
package com.ixvaza.payments.transaction.core.service

import androidx.lifecycle.LiveData
import com.ixvaza.cps.repository.core.RepositoryResponse
import com.ixvaza.cps.services.core.loadingOperationWithScope
import com.ixvaza.cps.services.core.toServiceOperation
import com.ixvaza.cps.services.core.resource.ServiceError
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.payments.transaction.core.repository.GatewayRepository
import com.ixvaza.payments.transaction.model.gateway.GwCancel
import com.ixvaza.payments.transaction.model.gateway.GwCancelResponse
import com.ixvaza.payments.transaction.model.gateway.GwConfirmation
import com.ixvaza.payments.transaction.model.gateway.GwReversal
import com.ixvaza.payments.transaction.model.gateway.GwReversalResponse
import com.ixvaza.payments.transaction.model.gateway.ProcessError
import kotlinx.coroutines.CoroutineScope

class GatewayCancelService(
    private val gatewayRepository: GatewayRepository,
    private val coroutineScope: CoroutineScope
) {
    /**
     * Built once per instance with this service's repository and scope, so reversals run in the
     * same scope as cancels.
     */
    private val reverseService = GatewayReverseService(gatewayRepository, coroutineScope)
    private val confirmService = GatewayConfirmService(coroutineScope)

    fun confirm(confirmation: GwConfirmation): LiveData<Operation<ServiceError, Unit>> {
        // The shared confirm helper runs whatever repository call it is given; passing
        // confirmCancel is what makes this a cancel confirmation rather than a refund one.
        return confirmService.confirmOperation(confirmation) { gatewayRepository.confirmCancel(it) }
    }

    fun process(cancel: GwCancel): LiveData<Operation<ProcessError, GwCancelResponse>> =
        loadingOperationWithScope(coroutineScope) { liveData ->
            val response = gatewayRepository.makeCancel(cancel)
            // postValue can be called from any thread, which matters because the block may run off
            // the main thread. A Request error passes on the error it already carries, cast to
            // ProcessError; the other cases build a new one from the message, the IO reason's text
            // or a fixed label.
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
     * Reversal failures come back as ServiceError, not ProcessError like process, so callers
     * handle the two kinds of error apart.
     */
    fun reverse(confirmation: GwReversal): LiveData<Operation<ServiceError, GwReversalResponse>> {
        return reverseService.reverse(confirmation)
    }
}
