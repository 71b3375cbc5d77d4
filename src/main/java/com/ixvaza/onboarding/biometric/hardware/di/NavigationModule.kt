/*
 * Binds the onboarding biometric navigation contract to a stub implementation.
 */
package com.ixvaza.onboarding.biometric.hardware.di

import com.ixvaza.onboarding.biometric.hardware.navigation.FeatureStubOnboardingBiometricHardwareNavigation
import com.ixvaza.onboarding.biometric.hardware.navigation.OnBoardingBiometricHardwareNavigation
import org.koin.dsl.module

val navigationModule = module{
    // As a factory, each injection gets a fresh instance.
    factory<OnBoardingBiometricHardwareNavigation> { FeatureStubOnboardingBiometricHardwareNavigation() }
}
