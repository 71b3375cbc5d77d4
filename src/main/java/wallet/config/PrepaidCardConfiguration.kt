/*
 * Holds prepaid-card flags and a suspend-card contact. The contact counts as present only when it
 * has non-whitespace text, so "  " gives false.
 */
package wallet.config

import org.apache.commons.lang3.StringUtils

data class PrepaidCardConfiguration(
    val hasNotReprintInPrepaidCard: Boolean = false,
    val hasPrepaidCardDeliveryStatus: Boolean = false,
    val hasCapability: Boolean = false,
    val suspendCardContact: String = ""
) {
    val hasSuspendCardContact = !StringUtils.isBlank(suspendCardContact)
}
