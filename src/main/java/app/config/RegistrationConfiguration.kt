/*
 * Registration screen flags; only canRegister and showCloseButton default to true.
 */
package app.config

data class RegistrationConfiguration(
    val canRegister: Boolean = true,
    val showCloseButton: Boolean = true,
    val confirmBeforeLeaving: Boolean = false,
    val showImageInRegisterToolbar: Boolean = false
)
