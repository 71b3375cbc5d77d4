/*
 * Pairs an error kind with an optional, privately held message.
 */
package errors

class FetchError(val type: ErrorType, private val message: String? = null) {
    enum class ErrorType {
        None,
        CouldNotGetDetails,
        DetailsNotFound,
    }
}
