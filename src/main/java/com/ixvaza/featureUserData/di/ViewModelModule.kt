/*
 * Koin factories that produce a new onboarding or webview view model for each request through
 * their create functions. Each dependency is resolved from the graph, with AuthService requested
 * by explicit type.
 */
package com.ixvaza.featureUserData.di

import com.ixvaza.featureUserData.presentation.onboarding.UserDataOnboardingViewModel
import com.ixvaza.featureUserData.presentation.webview.UserDataWebviewViewModel
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import org.koin.dsl.module

internal val viewModelModule = module {
    factory {
        UserDataOnboardingViewModel.create(
            authService = get<AuthService>()
        )
    }

    factory {
        UserDataWebviewViewModel.create(
            userDataService = get(),
            userService = get(),
            authService = get<AuthService>()
        )
    }

}
