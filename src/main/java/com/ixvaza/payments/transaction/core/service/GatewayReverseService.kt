/*
 * Runs a gateway reversal on the given coroutine scope and exposes the result as LiveData, with
 * the repository's response converted to an Operation whose failures are turned into ServiceError
 * by ReverseErrorMapper.
 */
package com.ixvaza.payments.transaction.core.service

import androidx.lifecycle.LiveData
import com.ixvaza.cps.services.core.loadingOperationWithScope
import com.ixvaza.cps.services.core.resource.ServiceError
import com.ixvaza.cps.services.core.toServiceOperation
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.payments.transaction.core.repository.GatewayRepository
import com.ixvaza.payments.transaction.model.gateway.GwReversal
import com.ixvaza.payments.transaction.model.gateway.GwReversalResponse
import kotlinx.coroutines.CoroutineScope

class GatewayReverseService(private val gatewayRepository: GatewayRepository, private val coroutineScope: CoroutineScope) {

    fun reverse(reversal: GwReversal): LiveData<Operation<ServiceError, GwReversalResponse>> {
        return loadingOperationWithScope(coroutineScope) {
            val operation: Operation<ServiceError, GwReversalResponse> =
                gatewayRepository.makeReversal(reversal).toServiceOperation(ReverseErrorMapper)
            // The block's parameter is the LiveData being returned; postValue is used because it
            // may be called from any thread.
            it.postValue(operation)
        }
    }

}
