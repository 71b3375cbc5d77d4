/*
 * Turns a BiometricsContext into the UI steps of a biometric check: intents for the OTP and
 * enable-biometrics screens, the biometric prompt, and a warning dialog when biometrics are
 * unavailable. Every step resolves an Android context through requireContext on the held
 * BiometricsContext, so that context must be available whenever a method runs. The warning
 * dialog's dismiss button is the only route to the OTP intent, which reaches the caller through
 * LiveData.
 */
package com.ixvaza.security.level.implementation.presentation

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixvaza.onboarding.biometric.hardware.model.BiometricsContext
import com.ixvaza.onboarding.biometric.hardware.navigation.OnBoardingBiometricHardwareNavigation
import com.ixvaza.onboarding.otp.navigation.ValidateOTPNavigation
import com.ixvaza.security.level.model.BiometricsAuthDialog
import com.ixvaza.security.level.model.NoBiometricsDialogRes
import com.ixvaza.security.level.presentation.ContextDispatcher
import com.ixvaza.view.dialogs.genericAlert.GenericAlertDialog

class ContextDispatcherImpl(
    private val context: BiometricsContext,
    private val noBiometricsRes: NoBiometricsDialogRes = NoBiometricsDialogRes(),
    private val biometricsAuthDialog: BiometricsAuthDialog = BiometricsAuthDialog(),
    private val validateOTPNavigation: ValidateOTPNavigation,
    private val onBoardingBiometricHardwareNavigation: OnBoardingBiometricHardwareNavigation,
) : ContextDispatcher {

    /**
     * This is called only from the dismiss handler, so the context is resolved when the button is
     * tapped.
     */
    private fun createOtpIntent(): Intent {
        return validateOTPNavigation.getCriticalOperationOTPIntent().build(context.requireContext())
    }

    override fun navigateToEnableBiometrics(): Intent {
        return onBoardingBiometricHardwareNavigation.enableBiometricCriticalOperationIntent.build(context.requireContext())
    }

    override fun showBiometricAuthDialog(callback: (Boolean) -> Unit) {
        // The title is a string resource id resolved here, while the hardware navigation shows the
        // prompt and delivers its Boolean result to the callback.
        val title = context.requireContext().getString(biometricsAuthDialog.title)
        onBoardingBiometricHardwareNavigation.showBiometricAuthDialog(context, title, callback)
    }

    /**
     * This returns an empty LiveData at once, and it receives a value only when the dismiss button
     * is tapped. Using postValue lets that value be set from any thread, and no other button posts
     * anything.
     */
    override fun showOtpDialog(): LiveData<Intent> {
        return MutableLiveData<Intent>().apply {
            GenericAlertDialog.Builder(GenericAlertDialog.DialogType.WARNING).apply {
                setTitle(noBiometricsRes.title)
                addButton(
                    noBiometricsRes.dismissButton,
                    GenericAlertDialog.ButtonStyle.DISMISS
                ) { postValue(createOtpIntent()) }
                setContentText(noBiometricsRes.content)
            }.build(context.requireContext()).show()
        }
    }
}
