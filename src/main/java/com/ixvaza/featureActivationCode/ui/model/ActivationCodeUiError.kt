/*
 * Error states for the activation code screen; Other may carry an optional message.
 */
package com.ixvaza.featureActivationCode.ui.model

sealed class ActivationCodeUiError {
    object None : ActivationCodeUiError()
    class Other(val message: String? = null) : ActivationCodeUiError()
}
