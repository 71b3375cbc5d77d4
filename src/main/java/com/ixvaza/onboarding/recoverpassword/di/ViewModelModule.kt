/*
 * Declares the two recover-password view models in Koin. Each is built through its create factory
 * from an injection parameter, together with configuration and analytics resolved from the
 * container.
 */
package com.ixvaza.onboarding.recoverpassword.di

import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.onboarding.recoverpassword.service.RecoverPasswordService
import com.ixvaza.onboarding.recoverpassword.viewmodel.RecoverPasswordSuccessViewModel
import com.ixvaza.onboarding.recoverpassword.viewmodel.RecoverPasswordViewModel
import com.model.ixvaza.config.AppConfiguration
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val viewModelModule = module {
    // The email must be supplied as an injection parameter. Both view models take it.
    viewModel { (email: String) ->
        RecoverPasswordSuccessViewModel.create(
            email = email,
            hasEmailAccess = get<AppConfiguration>().hasEmailAccess,
            analyticsLogger = get<AnalyticsLogger>()
        )
    }
    // This parameter is nullable, so callers may pass null when there is no email to prefill; the
    // success view model above needs a non-null String.
    viewModel { (defaultEmail: String?) ->
        RecoverPasswordViewModel.create(
            defaultEmail = defaultEmail,
            recoverPasswordService = get<RecoverPasswordService>(),
            toolbarConfiguration = get<AppConfiguration>().toolbarConfigurations.recoverPassword,
            analyticsLogger = get<AnalyticsLogger>()
        )
    }
}
