/*
 * Declares Koin factories for the security-level services. The resolver factory pulls in the phone
 * store and the critical-operation service. That service in turn needs the repository bound in
 * repositoryModule, so both modules must be loaded together.
 */
package com.ixvaza.security.level.implementation.di

import com.ixvaza.onboarding.biometric.hardware.navigation.OnBoardingBiometricHardwareNavigation
import com.ixvaza.onboarding.otp.navigation.ValidateOTPNavigation
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.security.level.implementation.BiometricsResolverImpl
import com.ixvaza.security.level.implementation.presentation.ContextDispatcherBuilderImpl
import com.ixvaza.security.level.implementation.repository.BiometricCriticalOperationRepository
import com.ixvaza.security.level.implementation.repository.BiometricsPhoneStore
import com.ixvaza.security.level.implementation.service.BiometricCriticalOperationServiceImplementation
import com.ixvaza.security.level.presentation.ContextDispatcher
import com.ixvaza.security.level.presentation.ContextDispatcherBuilder
import com.ixvaza.security.level.service.BiometricCriticalOperationsService
import com.ixvaza.security.level.service.BiometricsResolver
import kotlinx.coroutines.CoroutineScope
import org.koin.dsl.module

/**
 * Requesting a BiometricsResolver needs a ContextDispatcher passed with parametersOf. The other
 * factories here resolve all their arguments from the graph.
 */
val serviceModule = module {
    // A new service is built per request. AuthService and CoroutineScope are not declared here, so
    // they must be bound in another loaded module or creation fails.
    factory<BiometricCriticalOperationsService> {
        BiometricCriticalOperationServiceImplementation(
            get<AuthService>(),
            get<BiometricCriticalOperationRepository>(),
            get<CoroutineScope>()
        )
    }

    // Gives a new builder on each request, wired only to the OTP and biometric-hardware
    // navigations.
    factory<ContextDispatcherBuilder> {
        ContextDispatcherBuilderImpl(
            get<ValidateOTPNavigation>(),
            get<OnBoardingBiometricHardwareNavigation>()
        )
    }

    // The dispatcher is passed in as the first injection parameter
    factory<BiometricsResolver> { (dispatcher: ContextDispatcher) ->
        BiometricsResolverImpl(
            dispatcher,
            get<BiometricsPhoneStore>(),
            get<BiometricCriticalOperationsService>()
        )
    }
}
