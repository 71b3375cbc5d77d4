/*
 * Models whether the screen holds an activation code: either None, or Present wrapping the code.
 */
package com.ixvaza.featureActivationCode.ui.model

import com.ixvaza.featureActivationCode.model.ActivationCode

sealed class ActivationCodeUi {
    object None : ActivationCodeUi()
    data class Present(val activationCode: ActivationCode) : ActivationCodeUi()
}
