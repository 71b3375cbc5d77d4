/*
 * Builds each ActivationCodeViewModel through create, and Koin resolves both arguments by type.
 */
package com.ixvaza.featureActivationCode.koin

import com.ixvaza.featureActivationCode.ui.viewmodel.ActivationCodeViewModel
import org.koin.dsl.module

val viewModelModule = module {
    factory<ActivationCodeViewModel> {
        ActivationCodeViewModel.create(
            get(),
            get()
        )
    }
}
