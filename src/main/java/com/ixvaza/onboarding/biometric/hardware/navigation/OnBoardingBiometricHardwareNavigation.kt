/*
 * Contract for biometric navigation: two IntentBuilder properties for launching screens, and a
 * dialog whose outcome reaches the caller only through a Boolean callback, never a return value.
 */
package com.ixvaza.onboarding.biometric.hardware.navigation

import com.ixvaza.onboarding.biometric.hardware.model.BiometricsContext
import app.result.IntentBuilder

interface OnBoardingBiometricHardwareNavigation {

    val enableBiometricLoginIntent: IntentBuilder

    val enableBiometricCriticalOperationIntent: IntentBuilder

    fun showBiometricAuthDialog(
        context: BiometricsContext,
        subtitle: String? = null,
        callback: (Boolean) -> Unit
    )

    companion object {
        const val BiometricsEnrolled = "BiometricsEnrolled"
    }
}
