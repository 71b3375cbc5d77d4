/*
 * Turns each kind of repository failure from a sale request into a ProcessError, so callers handle
 * a single error type.
 */
package com.ixvaza.payments.transaction.core.service

import com.ixvaza.cps.repository.core.RepositoryResponse
import com.ixvaza.payments.transaction.model.gateway.GwSaleResponse
import com.ixvaza.payments.transaction.model.gateway.ProcessError

internal object ProcessErrorMapper : (
    RepositoryResponse.Error<ProcessError, GwSaleResponse>
) -> ProcessError {
    override fun invoke(error: RepositoryResponse.Error<ProcessError, GwSaleResponse>): ProcessError {
        // Used as an expression with no else branch, so every Error subtype must be listed; a new
        // subtype fails compilation until mapped here.
        return when (error) {
            is RepositoryResponse.Error.Request -> {
                error.error
            }

            is RepositoryResponse.Error.Response -> {
                ProcessError.ServerError(error.message)
            }

            is RepositoryResponse.Error.IO -> {
                ProcessError.UnableToGoOnline(error.reason.toString())
            }

            is RepositoryResponse.Error.Authentication -> {
                // Any details of the authentication failure are dropped in favour of a fixed
                // message.
                ProcessError.Unauthorized("Authentication Error")
            }
        }
    }

}
