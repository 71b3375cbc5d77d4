/*
 * Declares UI actions that return an Intent, report a Boolean through a callback, or emit Intents
 * through LiveData.
 */
package com.ixvaza.security.level.presentation

import android.content.Intent
import androidx.lifecycle.LiveData

interface ContextDispatcher {
    fun navigateToEnableBiometrics(): Intent
    fun showBiometricAuthDialog(callback: (Boolean) -> Unit)
    fun showOtpDialog(): LiveData<Intent>
}
