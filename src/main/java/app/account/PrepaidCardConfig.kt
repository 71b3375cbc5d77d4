/*
 * Serializable prepaid-card settings; by default cards are disabled and delivery days use
 * defaults.
 */
package app.account

import java.io.Serializable

data class PrepaidCardConfig(
        val cardsEnabled: Boolean = false,
        val deliveryDays: DeliveryDays = DeliveryDays()
) : Serializable
