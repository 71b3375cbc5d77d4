/*
 * Pairs a selection error kind, including the empty selection case, with an optional message that
 * defaults to null.
 */
package staff.ui

class SelectionErrorInfo(
    private val type: SelectionErrorType,
    private val message: String? = null
) {

    fun getMessage(): String? {
        return message
    }

    fun getType(): SelectionErrorType {
        return type
    }

    enum class SelectionErrorType {
        EmptySelection,
        Other,
        NoError,
    }
}
