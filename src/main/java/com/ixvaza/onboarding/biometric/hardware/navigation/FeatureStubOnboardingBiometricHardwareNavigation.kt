/*
 * Stub navigation that never shows biometric UI: each read of either intent property returns a new
 * ActivityIntentBuilder built with no arguments, and the dialog reports failure at once.
 */
package com.ixvaza.onboarding.biometric.hardware.navigation

import com.ixvaza.onboarding.biometric.hardware.model.BiometricsContext
import app.result.IntentBuilder
import com.utils.ixvaza.architecture.ActivityIntentBuilder

class FeatureStubOnboardingBiometricHardwareNavigation : OnBoardingBiometricHardwareNavigation {

    override val enableBiometricLoginIntent: IntentBuilder
        get() = ActivityIntentBuilder()

    override val enableBiometricCriticalOperationIntent: IntentBuilder
        get() = ActivityIntentBuilder()

    override fun showBiometricAuthDialog(
        context: BiometricsContext,
        subtitle: String?,
        callback: (Boolean) -> Unit
    ) {
        // The callback runs synchronously with false, before showBiometricAuthDialog returns, so
        // callers always take the not-authenticated path.
        callback(false)
    }
}
