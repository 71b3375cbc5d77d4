/*
 * Failure results for confirmation: generic with optional message and details, undefined state, or
 * network loss.
 */
package com.ixvaza.payments.services.confirmation.service.utils

sealed class ConfirmServiceError {
    class Failed(val message: String? = null, val details: String? = null) :
        ConfirmServiceError()

    object UndefinedState : ConfirmServiceError()

    object NetworkConnectionError : ConfirmServiceError()
}
