package app.withdrawal

import java.io.Serializable

/**
 * One key/value row. It is Serializable so MinoNorData can serialize its list.
 */
data class Details(
    val key: String,
    val value: String
): Serializable
