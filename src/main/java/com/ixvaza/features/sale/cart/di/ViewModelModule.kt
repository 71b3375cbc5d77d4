package com.ixvaza.features.sale.cart.di

import org.koin.core.module.Module
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.features.sale.cart.presentation.SaleCartViewModel
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService
import fenrezo.c_2
import app.account3.FacturatorService
import app.account3.ProductCatalogViewModel

/**
 * inventoryService receives a ProductCatalogViewModel, the type SaleCartViewModel.create declares
 * for that parameter.
 */
val viewModelModule: Module = c_2.b(false, { module: Module ->
    // Each dependency is resolved from the scope the definition runs in
    val definition: ev.a_2.(org.koin.core.parameter.ParametersHolder) -> SaleCartViewModel = {
        SaleCartViewModel.create(
            analytics = g(AnalyticsLogger::class, null, null),
            facturatorService = g(FacturatorService::class, null, null),
            loginDataService = g(LoginDataService::class, null, null),
            inventoryService = g(ProductCatalogViewModel::class, null, null)
        )
    }
    // Registered as a factory definition in the root scope
    val beanDefinition = xu.a_2(
        dv.c_2.e.a(),
        SaleCartViewModel::class,
        null,
        definition,
        xu.d_2.Factory,
        emptyList()
    )
    // The same instanceFactory goes to both calls below, so they refer to one definition and must
    // stay in this order.
    val instanceFactory = yu.a_2(beanDefinition)
    module.f(instanceFactory)
    Pair(module, instanceFactory)
}, 1, null)
