/*
 * Serializable error outcomes for terms and conditions: a wrapped RemoteError2 or a
 * not-legal-manager message.
 */
package com.ixvaza.featureTermsAndConditions.api.model

import app.error.model.RemoteError2
import java.io.Serializable

sealed class TermsAndConditionsError(): Serializable {
    class Other(val error: RemoteError2): TermsAndConditionsError()
    class IsNotLegalManager(val message: String): TermsAndConditionsError()
}
