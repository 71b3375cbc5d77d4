/*
 * Koin module providing the deposits, suppliers payment and lendings view models through their
 * create functions; each resolution builds a new one.
 */
package com.ixvaza.selfManagment.di

import com.ixvaza.selfManagment.ui.deposits.viewModel.DepositsUrlViewModel
import com.ixvaza.selfManagment.ui.lendings.viewmodel.LendingsViewModel
import com.ixvaza.selfManagment.ui.suppliersPayment.viewModel.SuppliersPaymentViewModel
import org.koin.dsl.module

val viewModelModule = module {
    factory {
        // The deposits and suppliers payment view models share the single SelfManagmentService
        // from serviceModule.
        DepositsUrlViewModel.create(
            selfManagmentService = get(),
            analyticsLogger = get()
        )
    }

    factory {
        SuppliersPaymentViewModel.create(
            selfManagmentService = get(),
            analyticsLogger = get()
        )
    }

    factory {
        // The lendings view model takes the single LendingsService instead.
        LendingsViewModel.create(
        lendingsService = get(),
        analyticsLogger = get(),)
    }
}
