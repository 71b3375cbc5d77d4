package com.ixvaza.cps.utils.viewModel

/**
 * Wrapper used to dispatch a ViewModel error of type [T], with an optional
 * [message] and [description].
 *
 * If [type] is null that means that there is no error.
 */
data class ViewModelError<T>(val type: T?, val message: String? = null, val description: String? = null) {
    /**
     * Declared in the body, so equals and toString skip it; copy recomputes it.
     */
    val hasError: Boolean = type != null

    companion object {
        fun <T> cleared() = ViewModelError<T>(null, null)
    }
}
