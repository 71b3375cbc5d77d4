/*
 * Koin module that builds InstallmentsViewModel from an InstallmentRequiredData passed as a
 * parameter at lookup, so callers must supply it; the second argument is resolved from the
 * container.
 */
@file:JvmName("ViewModelModuleKt")

package com.ixvaza.payments.additionaldata.installmentsImplementation.di

import com.ixvaza.payments.additionaldata.installmentsImplementation.viewmodel.InstallmentsViewModel
import com.ixvaza.payments.additionaldata.installmentsPublic.InstallmentRequiredData
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val viewModelModule = module {
    viewModel { (data: InstallmentRequiredData) ->
        InstallmentsViewModel.create(
            data,
            get()
        )
    }
}
