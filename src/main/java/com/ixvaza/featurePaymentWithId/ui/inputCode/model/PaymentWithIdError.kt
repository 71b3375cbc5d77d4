/*
 * Error states for the OTP input screen: none, or any other failure.
 */
package com.ixvaza.featurePaymentWithId.ui.inputCode.model

sealed class PaymentWithIdError {
    object None : PaymentWithIdError()
    object Other : PaymentWithIdError()
}
