/*
 * Service-level errors; unlike TermsAndConditionsError, not Serializable and wraps ApiFailure
 * instead of RemoteError2.
 */
package com.ixvaza.featureTermsAndConditions.api.model

import results.ApiFailure

sealed class TyCServiceError() {
    class Other(val genericError: ApiFailure): TyCServiceError()
    class IsNotLegalManager(val message: String): TyCServiceError()
}
