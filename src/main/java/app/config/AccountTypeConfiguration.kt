/*
 * Flags that decide whether account upgrades are offered in the app and whether upgrade
 * information is shown.
 */
package app.config

data class AccountTypeConfiguration(
	val canUpgradeFromApp: Boolean = true,
	val showUpgradeInfo: Boolean = false,
	val showUpgradeFromMpos:Boolean = false
)
