/*
 * Errors the recharges service reports: required terms with their ID, a required activation whose
 * message may be null, or any ApiFailure.
 */
package com.ixvaza.featureRechargesPaymentWebview.services

import results.ApiFailure

sealed class RechargesServicesError {
    data class TermsAndConditionsRequired(val termsID: Int, val message: String) :
        RechargesServicesError()

    data class RechargesAndSelreRenActivationRequired(val message: String?) :
        RechargesServicesError()

    data class Other(val error: ApiFailure) : RechargesServicesError()
}
