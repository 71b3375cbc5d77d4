/*
 * Runs a single confirm step for the gateway services. The caller supplies the repository call,
 * which runs inside a LiveData operation in the given scope, and any RemoteError failure is turned
 * into a generic ServiceError.
 */
package com.ixvaza.payments.transaction.core.service

import androidx.lifecycle.LiveData
import com.ixvaza.cps.model.model.errors.RemoteError
import com.ixvaza.cps.repository.core.RepositoryResponse
import com.ixvaza.cps.services.core.loadingOperationWithScope
import com.ixvaza.cps.services.core.toGenericServiceError
import com.ixvaza.cps.services.core.toServiceOperation
import com.ixvaza.cps.services.core.resource.ServiceError
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.payments.transaction.model.gateway.GwConfirmation
import kotlinx.coroutines.CoroutineScope

class GatewayConfirmService(
    private val coroutineScope: CoroutineScope
) {
    fun confirmOperation(
        confirmation: GwConfirmation,
        repoCall: suspend (GwConfirmation) -> RepositoryResponse<RemoteError, Unit>
    ): LiveData<Operation<ServiceError, Unit>> =
        loadingOperationWithScope(coroutineScope) { liveData ->
            val response = repoCall(confirmation)
            // Unlike process, no per-case mapping is done here: every failure becomes a generic
            // ServiceError.
            liveData.postValue(
                response.toServiceOperation { error -> error.toGenericServiceError() }
            )
        }
}
