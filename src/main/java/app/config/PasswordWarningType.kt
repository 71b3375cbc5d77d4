package app.config

/**
 * determines if show a dialog or a snackbar alerting user that the process was completed successfully
 * or not.
 */
enum class PasswordWarningType {
    /**
     * ChangePasswordConfiguration defaults to SnackBar, so Dialog must be chosen explicitly.
     */
    Dialog,
    SnackBar
}
