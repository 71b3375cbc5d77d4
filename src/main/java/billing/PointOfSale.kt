package billing

import java.io.Serializable

/**
 * One of the merchant's points of sale for billing, as the list under "data" gives it; the list
 * shows its name.
 */
data class PointOfSale(
    val id: Int,
    val name: String?
) : Serializable
