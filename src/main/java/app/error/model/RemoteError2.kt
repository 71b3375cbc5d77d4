/*
 * Serializable error holding an optional title and message, printed as RemoteError.
 */
package app.error.model

import java.io.Serializable

data class

RemoteError2(
    val title: String? = null,
    val message: String? = null
) : Serializable {

    override fun toString(): String = "RemoteError(title=$title, message=$message)"
}
