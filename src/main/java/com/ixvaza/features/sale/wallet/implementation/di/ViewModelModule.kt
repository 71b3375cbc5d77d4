package com.ixvaza.features.sale.wallet.implementation.di

import com.ixvaza.features.sale.wallet.implementation.presentation.SaleViewModel
import com.model.ixvaza.config.AppConfiguration
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val viewModelModule =
    module {
        viewModel<SaleViewModel> {
            // Wallet sales always add the app fee to the total. The circuit breaker flag is read
            // each time a view model is created.
            SaleViewModel.create(
                subsidiaryService = get(),
                userService = get(),
                productCatalogViewModel = get(),
                loginDataService = get(),
                addAppFeeToTotal = true,
                isCircuitBreakerEnabled = get<AppConfiguration>().walletConfiguration.isCircuitBreakerEnabled(),
            )
        }
    }
