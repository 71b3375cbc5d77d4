/*
 * Separates a cashout that needs a legal representative, which carries its details text, from any
 * other API failure.
 */
package app.account3

import results.ApiFailure

sealed class CashoutFailure {
    data class LegalRepresentativeRequired(val details: String) : CashoutFailure()
    data class CashoutOtherError(val error: ApiFailure): CashoutFailure()
}
