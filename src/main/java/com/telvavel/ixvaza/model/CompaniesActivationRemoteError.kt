/*
 * Sealed set of activation failures that each carry details, with the legal representative case
 * kept apart from Other.
 */
package com.telvavel.ixvaza.model

import java.io.Serializable

sealed class CompaniesActivationRemoteError : Serializable {
    class InvalidLegalRepresentative(val details: String) : CompaniesActivationRemoteError()
    class Other(val details: String) : CompaniesActivationRemoteError()
}
