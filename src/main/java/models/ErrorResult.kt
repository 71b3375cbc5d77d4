/*
 * Pairs an error kind with an optional message; NoError marks no failure.
 */
package models

class ErrorResult(
        val type: ErrorType,
        val message: String? = null
) {
    enum class ErrorType {
        Other,
        NoError,
    }
}
