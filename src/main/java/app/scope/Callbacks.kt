package app.scope

/**
 * Carries an optional close callback taking a T; it is null unless supplied.
 */
data class Callbacks<T>(

    val onClose: ((T) -> Unit)? = null
)
