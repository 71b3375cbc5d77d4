/*
 * Koin ViewModel definition: the Int parameter goes to NationalIdViewModel.create together with
 * one dependency resolved from the graph.
 */
package com.ixvaza.payments.additionaldata.nationalIdImplementation.di

import com.ixvaza.payments.additionaldata.nationalIdImplementation.viewmodel.NationalIdViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val viewModelModule = module {
    viewModel { (argument: Int) ->
        NationalIdViewModel.create(
            argument, get()
        )
    }
}
