/*
 * Serializable value carrying a bill's process status plus an optional number and URL.
 */
package billing

import java.io.Serializable

data class BillInfo(val billStatus: BillStatusWrapper,
                    val billNumber: String?,
                    val url: String?) : Serializable
