/*
 * Lists the lendings screen errors: a terms requirement with its id, or any other error.
 */
package com.ixvaza.selfManagment.ui.lendings.model

sealed class LendingsUiError {
    class TermsAndConditionRequired(val termsID: Int) : LendingsUiError()
    class Other(
        val message: String = "",
        val detail: String = ""
    ) : LendingsUiError()
}
