/*
 * Single error kind, posted when back is requested during onboarding.
 */
package com.ixvaza.feature.biometric.renaper.presentation.selfie.model

enum class SelfieVerificationOnboardingError {
    AbortingVerification
}
