/*
 * Closed set of error outcomes for the recharges URL request: terms to accept with their ID, a
 * required activation with a message, or any other RemoteError.
 */
package com.ixvaza.featureRechargesPaymentWebview.data.remote

import app.error.model.RemoteError2 as RemoteError
import java.io.Serializable

sealed class RechargesServicesRemoteError : Serializable {
    class TermsAndConditionsRequired(val termsID: Int, val message: String) : RechargesServicesRemoteError()

    class RechargesAndSelreRenActivationRequired(val message: String) : RechargesServicesRemoteError()

    class Other(val error: RemoteError) : RechargesServicesRemoteError()
}
