/*
 * Declares Koin definitions for the three cash-in view models. Each is built by its class's create
 * function, and every argument is resolved from the Koin graph by get(), so a missing binding
 * fails only when that view model is first requested.
 */
package com.ixvaza.featureCashIn.di

import com.ixvaza.featureCashIn.presentation.cash.CashInWithCashViewModel
import com.ixvaza.featureCashIn.presentation.cashIn.CashInOptionsViewModel
import com.ixvaza.featureCashIn.presentation.cashInTransfer.CashInTransferViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val viewModelModule = module {
    viewModel {
        CashInOptionsViewModel.create(
            subsidiaryService = get()
        )
    }
    viewModel {
        CashInTransferViewModel.create(
            paymentAccountServices = get(),
            loginDataService = get(),
            subsidiaryService = get(),
            analyticsLogger = get()
        )
    }
    viewModel {
        CashInWithCashViewModel.create(
            cashInService = get()
        )
    }
}
