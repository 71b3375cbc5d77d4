/*
 * Koin module that provides TermsAndConditionsViewModel through its create factory and injects the
 * service from serviceModule.
 */
package com.ixvaza.terms_and_conditions.di

import com.ixvaza.terms_and_conditions.TermsAndConditionsService
import com.ixvaza.terms_and_conditions.presentation.TermsAndConditionsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

internal val viewModelModule = module {

    // The viewModel definition ties the instance to the Android ViewModel lifecycle, so it
    // survives configuration changes.
    viewModel { TermsAndConditionsViewModel.create(get<TermsAndConditionsService>()) }

}
