/*
 * Two fixed error values for requesting the code: None and Other.
 */
package com.ixvaza.featurePaymentWithId.ui.inputId.model

sealed class RequestOTPError {
    object None : RequestOTPError()
    object Other : RequestOTPError()
}
