/*
 * Builds a ContextDispatcher for one screen. The two navigation objects are held for the builder's
 * lifetime and passed to every ContextDispatcherImpl it makes, while the context and dialog
 * resources change with each call.
 */
package com.ixvaza.security.level.implementation.presentation

import com.ixvaza.onboarding.biometric.hardware.model.BiometricsContext
import com.ixvaza.onboarding.biometric.hardware.navigation.OnBoardingBiometricHardwareNavigation
import com.ixvaza.onboarding.otp.navigation.ValidateOTPNavigation
import com.ixvaza.security.level.model.BiometricsAuthDialog
import com.ixvaza.security.level.model.NoBiometricsDialogRes
import com.ixvaza.security.level.presentation.ContextDispatcher
import com.ixvaza.security.level.presentation.ContextDispatcherBuilder

class ContextDispatcherBuilderImpl(
    private val validateOTPNavigation: ValidateOTPNavigation,
    private val onBoardingBiometricHardwareNavigation: OnBoardingBiometricHardwareNavigation
) : ContextDispatcherBuilder {

    /**
     * Each call returns a new dispatcher and none is cached, so dispatchers built for different
     * contexts share only the navigation objects.
     */
    override fun create(
        context: BiometricsContext,
        noBiometricsRes: NoBiometricsDialogRes,
        biometricsAuthDialog: BiometricsAuthDialog
    ): ContextDispatcher {
        return ContextDispatcherImpl(
            context,
            noBiometricsRes,
            biometricsAuthDialog,
            validateOTPNavigation,
            onBoardingBiometricHardwareNavigation
        )
    }

}
