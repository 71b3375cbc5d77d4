package wallet.config

data class WalletConfiguration(
    val hasNotReprintInPrepaidCard: Boolean = false,
    /** The settings screen offers to close the session (the wallet's home has no drawer menu). */
    val isLogoutEnabled: Boolean = true,
    val hasServicesPayment: Boolean = false,
    val hasWithdrawEnabled: Boolean = true,
    val hasThirdPartyTransfersEnabled: Boolean = false,
    val hasAliasAccountActive: Boolean = true,
    val useDepositsForSaleMovement: Boolean = false,
    val prepaidCardConfiguration: PrepaidCardConfiguration = PrepaidCardConfiguration(),
    val hasBalanceEnabledForAdminRole: Boolean = false,
    val hasPaymentWithQRCodeEnabled: Boolean = false,
    val requiresCashOutToWork: Boolean = false,
    val useLegacyServices: Boolean = true,
    val useLegacyEndpointsToSendAndWithdrawMoney: Boolean = false,
    val hasCloseAccountEnabled: Boolean = false,
    val isEnabled: Boolean = true,
    val isAvailable: Boolean = true
) {

    /**
     * Not a constructor property, so equals, hashCode and copy ignore it, and a copy always starts
     * ready.
     */
    var ready: Boolean = true
        private set

    /** The wallet's services go through cash-out when it requires cash-out to work. */
    fun isCashOutEnabled(): Boolean = requiresCashOutToWork

    companion object WalletConfigurationFactory {
        fun createDefault(): WalletConfiguration {
            val config = WalletConfiguration()
            // Marks the placeholder apart from configurations built with real values.
            config.ready = false
            return config
        }
    }
}
