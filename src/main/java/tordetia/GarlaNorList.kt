package tordetia

import java.io.Serializable

/**
 * The user's transport cards, as the backend lists them under "data"; empty when it sends none.
 */
data class GarlaNorList(val tordeTia: List<GarlaNor> = emptyList()) : Serializable
