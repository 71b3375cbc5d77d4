/*
 * Closed set of lendings failures: terms needing acceptance with their termsID, a wrapped
 * RemoteError2, or NotInitialized.
 */
package com.ixvaza.selfManagment.api.model

import app.error.model.RemoteError2
import java.io.Serializable

sealed class LendingsError: Serializable {
    class TermsAndConditionsRequired(val termsID: Int): LendingsError()
    class Other(val error: RemoteError2): LendingsError()
    object NotInitialized : LendingsError()
}
