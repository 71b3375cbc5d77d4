/*
 * Implements BiometricNavigation by building the intent for IdentityVerificationActivity, passing
 * along the constructor flag that decides whether the onboarding screen is shown.
 */
package com.ixvaza.feature.biometric.renaper.navigation

import app.result.IntentBuilder
import com.ixvaza.feature.biometric.renaper.presentation.main.IdentityVerificationActivity
import com.ixvaza.feature.biometricPublic.BiometricNavigation

class ToBiometricNavigation(private val onboardingScreen: Boolean) : BiometricNavigation {

    override fun getBiometricIntent(): IntentBuilder {
        return IdentityVerificationActivity.getIntentBuilder(
            showOnboardingScreen = onboardingScreen
        )
    }
}
