/*
 * Collapses repository failures into the few ConfirmServiceError cases that the confirmation
 * services report.
 */
package com.ixvaza.payments.services.confirmation.service

import app.error.model.RemoteError2
import com.telvavel.ixvaza.responseAdapter.IOFailureReason
import com.ixvaza.payments.services.confirmation.service.utils.ConfirmServiceError
import com.ixvaza.repository.core.RepositoryResponse

fun <S> RepositoryResponse.Error<RemoteError2, S>.toConfirmServiceError(onAuthentication: (() -> Unit)? = null): ConfirmServiceError {
    // Only request errors keep their title and message. Response errors and IO failures with
    // reason Other become UndefinedState, and any other IO reason becomes NetworkConnectionError.
    return when (this) {
        is RepositoryResponse.Error.Request -> ConfirmServiceError.Failed(this.error.title, this.error.message)
        is RepositoryResponse.Error.Response -> ConfirmServiceError.UndefinedState
        is RepositoryResponse.Error.IO -> if (this.reason == IOFailureReason.Other) ConfirmServiceError.UndefinedState else ConfirmServiceError.NetworkConnectionError
        is RepositoryResponse.Error.Authentication -> {
            // The callback is optional and runs before an authentication failure is returned as
            // UndefinedState.
            onAuthentication?.invoke()
            ConfirmServiceError.UndefinedState
        }
    }
}
