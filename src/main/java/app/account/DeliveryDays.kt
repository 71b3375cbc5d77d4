package app.account

import java.io.Serializable

/**
 * Representation of estimated delivery days.
 *
 * @property min The minimum delivery days.
 * @property max The maximum delivery days.
 */
data class DeliveryDays(
        val min: String = "",
        val max: String = "")
    : Serializable
