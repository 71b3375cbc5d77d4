/*
 * Registers the onboarding view model with Koin's viewModel DSL, building it through
 * AppOnboardingViewModel.create.
 */
package com.ixvaza.onboarding.appOnboarding.di

import com.ixvaza.onboarding.appOnboarding.presentation.AppOnboardingViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

internal val viewModelModule = module {
    viewModel { AppOnboardingViewModel.create() }
}
