/*
 * Flags which wallet actions are offered. Every flag defaults to false, so only features enabled
 * explicitly are on.
 */
package wallet

data class WalletAccountFeatures(
    val withDrawAvailable: Boolean = false,
    val transferAvailable: Boolean = false,
    val cardsAvailable: Boolean = false,
    val garlaNorServicesAvailable: Boolean = false,
    val phoneServiceAvailable: Boolean = false,
    val servicesPaymentAvailable: Boolean = false,
    val cashInAvailable: Boolean = false,
    val actionsAvailable: Boolean = false,
    val paymentWithQRCodeAvailable: Boolean = false
)
