/*
 * Registers WelcomeViewModel with Koin, building it through WelcomeViewModel.create from
 * dependencies resolved in the container.
 */
package com.ixvaza.featureWelcome.di

import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.featureWelcome.events.EventsFactory
import com.ixvaza.featureWelcome.viewmodel.WelcomeViewModel
import com.ixvaza.network.host.HostProvider
import com.ixvaza.network.host.HostsType
import com.ixvaza.onboarding.biometric.hardware.service.BiometricLoginService
import com.ixvaza.security.level.presentation.ContextDispatcher
import com.ixvaza.security.level.service.BiometricsResolver
import app.config.OnBoardingConfiguration
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val viewModelModule =
    module {
        // The caller must pass a ContextDispatcher when requesting this view model. It is
        // forwarded as a parameter so that the BiometricsResolver is built for that dispatcher.
        viewModel { (context: ContextDispatcher) ->
            WelcomeViewModel.create(
                biometricsResolver = get<BiometricsResolver> { parametersOf(context) },
                biometricLoginService = get<BiometricLoginService>(),
                registerHostProvider = get<HostProvider> { parametersOf(HostsType.Register) },
                analytics = get<AnalyticsLogger>(),
                eventsFactory = get<EventsFactory>(),
                canRegister = get<OnBoardingConfiguration>().registrationConfiguration.canRegister,
            )
        }
    }
