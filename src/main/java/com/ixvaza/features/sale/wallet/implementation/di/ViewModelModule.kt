package com.ixvaza.features.sale.wallet.implementation.di

import com.ixvaza.features.sale.wallet.implementation.presentation.SaleViewModel
import com.model.ixvaza.config.AppConfiguration
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val viewModelModule =
    module {
        viewModel<SaleViewModel> {
            // Wallet sales check the account type. Whether a bank account is required is read
            // each time a view model is created.
            SaleViewModel.create(
                subsidiaryService = get(),
                userService = get(),
                inventoryService = get(),
                loginDataService = get(),
                hasAccountTypes = true,
                requiresCashOutToWork = get<AppConfiguration>().walletConfiguration.requiresCashOutToWork,
            )
        }
    }
