package com.ixvaza.onboarding.recoverpassword.di

import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.onboarding.recoverpassword.service.RecoverPasswordService
import com.ixvaza.onboarding.recoverpassword.viewmodel.RecoverPasswordSuccessViewModel
import com.ixvaza.onboarding.recoverpassword.viewmodel.RecoverPasswordViewModel
import com.model.ixvaza.config.AppConfiguration
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val viewModelModule = module {
    // flowSessionId must be supplied as an injection parameter. Both view models take it.
    viewModel { (flowSessionId: String) ->
        RecoverPasswordSuccessViewModel.create(
            flowSessionId = flowSessionId,
            isMailAvailable = get<AppConfiguration>().hasEmailAccess,
            analyticsLogger = get<AnalyticsLogger>()
        )
    }
    viewModel { (flowSessionId: String) ->
        RecoverPasswordViewModel.create(
            flowSessionId = flowSessionId,
            recoverPasswordService = get<RecoverPasswordService>(),
            recoverPasswordToolbarConfiguration = get<AppConfiguration>().toolbarConfigurations.recoverPassword,
            analyticsLogger = get<AnalyticsLogger>()
        )
    }
}
