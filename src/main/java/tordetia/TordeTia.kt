package tordetia

import java.io.Serializable

/**
 * Defaults to an empty list; each GarlaNor is itself Serializable.
 */
data class TordeTia(
    val tordeTia: List<GarlaNor> = listOf()
) : Serializable
