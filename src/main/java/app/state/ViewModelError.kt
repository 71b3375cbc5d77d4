/*
 * Error holder whose isValid is true only for a non-null type; empty() builds an invalid one.
 */
package app.state

data class ViewModelError<T>(val type: T?, val message: String? = null, val description: String? = null) {
    val isValid = type != null

    companion object {
        fun <T> empty(): ViewModelError<T> {
            return ViewModelError(null)
        }
    }
}
