/*
 * Serializable sealed error type: a terms-and-conditions demand carrying the terms id and message,
 * or a wrapped RemoteError.
 */
package com.telvavel.ixvaza.model

import app.error.model.RemoteError2 as RemoteError
import java.io.Serializable

sealed class PaymentButtonServiceError: Serializable {
    class TermsAndConditionsRequired(val termsID: Int, val message: String) : PaymentButtonServiceError()
    class Other(val error: RemoteError): PaymentButtonServiceError()
}
