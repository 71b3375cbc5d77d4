/*
 * Errors the recharges screen can report: two cases carry an optional message and an OK flag, the
 * terms case also carries an id, and Other carries only a message.
 */
package com.ixvaza.featureRechargesPaymentWebview.presentation.model

import java.io.Serializable

/**
 * Serializable, so an error can be stored in a Bundle.
 */
sealed class RechargesServicesUIError : Serializable {
    data class TermsAndConditionsRequired(
        val termsId: Int,
        val message: String? = null,
        val resultCodeOk: Boolean = false
    ) : RechargesServicesUIError()

    data class RechargesAndSelreRenActivationRequired(
        val message: String? = null,
        val resultCodeOk: Boolean = false
    ) : RechargesServicesUIError()

    class Other(val message: String? = null) : RechargesServicesUIError()
}
