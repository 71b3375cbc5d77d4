/*
 * Converts any failure from a reversal request into a ServiceError through the shared generic
 * conversion, without the per-case mapping used for sales.
 */
package com.ixvaza.payments.transaction.core.service

import com.ixvaza.cps.model.model.errors.RemoteError
import com.ixvaza.cps.repository.core.RepositoryResponse
import com.ixvaza.cps.services.core.resource.ServiceError
import com.ixvaza.cps.services.core.toGenericServiceError
import com.ixvaza.payments.transaction.model.gateway.GwReversalResponse

internal object ReverseErrorMapper : (
    RepositoryResponse.Error<RemoteError, GwReversalResponse>
) -> ServiceError {
    override fun invoke(error: RepositoryResponse.Error<RemoteError, GwReversalResponse>): ServiceError {
        return error.toGenericServiceError()
    }
}
