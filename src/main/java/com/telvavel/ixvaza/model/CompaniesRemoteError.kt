/*
 * Sealed set of company request failures: two cases carry a message, the terms case also carries a
 * terms ID, and Other wraps a RemoteError2.
 */
package com.telvavel.ixvaza.model

import app.error.model.RemoteError2
import java.io.Serializable

sealed class CompaniesRemoteError : Serializable {
    class TermsAndConditionsRequired(
        val termsID: Int,
        val message: String
    ) : CompaniesRemoteError()

    class RechargesAndSelreRenActivationRequired(val message: String) : CompaniesRemoteError()
    class Other(val error: RemoteError2) : CompaniesRemoteError()
}
