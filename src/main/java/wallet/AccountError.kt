/*
 * Pairs an account error category with an optional message, which defaults to null.
 */
package wallet

data class AccountError(
        val type: AccountErrorType,
        val message: String? = null
) {
    enum class AccountErrorType {
        AccountLoadError,
        Other,
        NoError
    }
}
