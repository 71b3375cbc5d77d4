/*
 * Groups settings options: every Boolean defaults to false, the logout button to None, and the
 * password change to its own defaults.
 */
package app.config

data class SettingsConfiguration(
    val hasProfileInformation: Boolean = false,
    val logoutButtonType: LogoutButtonType = LogoutButtonType.None,
    val changePassword: ChangePasswordConfiguration = ChangePasswordConfiguration(),
    val enableActivationCode: Boolean = false,
    val isBillingAvailable: Boolean = false,
    val hasAutomaticCashOut: Boolean = false
)
