package app.config

/**
 * Configures the password change flow.
 * @param canChangePassword means if clients can change the password.
 * @param changePasswordButtonType determines where the change password button is shown.
 * @param askConfirmationToChangePassword means if the user is asked for confirmation before changing the password.
 * @param afterChangedPasswordWarningType determines whether the warning after the password was changed
 * is shown as a snackbar or a dialog.
 */
data class ChangePasswordConfiguration(
    val canChangePassword: Boolean = false,
    val changePasswordButtonType: LogoutButtonType = LogoutButtonType.OptionsMenu,
    val askConfirmationToChangePassword: Boolean = true,
    val afterChangedPasswordWarningType: PasswordWarningType = PasswordWarningType.SnackBar
)
