/*
 * Turns repository results into service-layer values: failures become a generic ServiceError, and
 * whole responses become an Operation. The two toGenericServiceError overloads handle the same
 * four cases identically, one for RepositoryError and one for RepositoryResponse.Error. Only the
 * remote error's title and message, or the response message, survive the mapping. The two-map
 * toServiceOperation does the work, and the one-map overload passes the success data through
 * unchanged.
 */
package com.ixvaza.cps.services.core

import com.ixvaza.cps.model.model.errors.RemoteError
import com.ixvaza.cps.repository.core.RepositoryError
import com.ixvaza.cps.repository.core.RepositoryResponse
import com.ixvaza.cps.services.core.resource.ServiceError
import com.ixvaza.cps.utils.operations.Operation

fun RepositoryError<RemoteError>.toGenericServiceError(onAuthentication: (() -> Unit)? = null): ServiceError =
    when (this) {
        is RepositoryError.Request -> ServiceError.Other(error.title, error.message)
        is RepositoryError.Response -> ServiceError.Other(message = message)
        is RepositoryError.IO -> ServiceError.Other()
        is RepositoryError.Authentication -> {
            // An authentication failure fires the optional callback before returning a plain
            // ServiceError.Other(), so callers can react to it without seeing it in the result.
            onAuthentication?.invoke()
            ServiceError.Other()
        }
    }

fun <S : Any> RepositoryResponse.Error<RemoteError, S>.toGenericServiceError(
    onAuthentication: (() -> Unit)? = null
)
        : ServiceError =
    when (this) {
        is RepositoryResponse.Error.Request -> ServiceError.Other(error.title, error.message)
        is RepositoryResponse.Error.Response -> ServiceError.Other(message = message)
        is RepositoryResponse.Error.IO -> ServiceError.Other()
        is RepositoryResponse.Error.Authentication -> {
            onAuthentication?.invoke()
            ServiceError.Other()
        }
    }


internal fun <RE : Any, SE, T : Any> RepositoryResponse<RE, T>.toServiceOperation(
    errorMap: (RepositoryResponse.Error<RE, T>) -> SE
) = toServiceOperation<RE, SE, T, T>(errorMap) { it.data }

/**
 * Only one of the two maps runs, chosen by the response's subtype.
 */
internal fun <RE : Any, SE, T : Any, Q> RepositoryResponse<RE, T>.toServiceOperation(
    errorMap: (RepositoryResponse.Error<RE, T>) -> SE,
    successMap: (RepositoryResponse.Success<RE, T>) -> Q
): Operation<SE, Q> =
    when (this) {
        is RepositoryResponse.Success -> Operation.Success(successMap(this))
        is RepositoryResponse.Error -> Operation.Error(errorMap(this))
    }
