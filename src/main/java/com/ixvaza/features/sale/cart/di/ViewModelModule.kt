/*
 * Registers how Koin builds SaleCartViewModel from four injected services.
 */
package com.ixvaza.features.sale.cart.di

import org.koin.core.module.Module
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.features.sale.cart.presentation.SaleCartViewModel
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService
import org.koin.dsl.module
import app.account3.FacturatorService
import app.account3.ProductCatalogViewModel

val viewModelModule: Module = module {
    // Each dependency is resolved from the scope the definition runs in
    factory {
        // As a factory, each injection gets a new view model, built through create because the
        // constructor is private.
        SaleCartViewModel.create(
            analytics = get<AnalyticsLogger>(),
            facturatorService = get<FacturatorService>(),
            loginDataService = get<LoginDataService>(),
            inventoryService = get<ProductCatalogViewModel>()
        )
    }
}
