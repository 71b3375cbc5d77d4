/*
 * Registers a Koin factory for the terms-and-conditions view model.
 */
package com.ixvaza.featureTermsAndConditions.koin

import com.ixvaza.featureTermsAndConditions.ui.viewmodel.TermsAndConditionsViewModel
import com.ixvaza.featureTermsAndConditionsPublic.TermsAndConditionType
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val viewModelModule = module {
    // Callers must pass the terms type as a parameter when requesting the view model; the other
    // three arguments are resolved from Koin by type.
    viewModel { (termAndConditionType: TermsAndConditionType) ->
        TermsAndConditionsViewModel.create(
            get(),
            get(),
            get(),
            termAndConditionType,
        )
    }
}
