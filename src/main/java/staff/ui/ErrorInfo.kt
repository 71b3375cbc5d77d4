/*
 * Pairs an error kind with an optional message, which is null unless the caller passes one.
 */
package staff.ui

class ErrorInfo(private val type: ErrorType, private val message: String? = null) {

    fun getMessage(): String? {
        return message
    }

    fun getType(): ErrorType {
        return type
    }

    enum class ErrorType {
        Other,
        NoError,
    }
}
