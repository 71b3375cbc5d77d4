/*
 * Tells Koin how to build the recharges web view view model from location and payment
 * dependencies.
 */
package com.ixvaza.featureRechargesPaymentWebview.di

import com.ixvaza.featureRechargesPaymentWebview.presentation.webView.RechargesServicesViewModel
import com.ixvaza.featureRechargesPaymentWebview.services.RechargesServicePaymentService
import com.ixvaza.platformservices.location.LocationProvider
import org.koin.dsl.module

val viewModelModule = module {
    // Each request yields a new view model built through create, while every one shares the single
    // payment service.
    factory<RechargesServicesViewModel> { RechargesServicesViewModel.create(
        get<LocationProvider>(),
        get<RechargesServicePaymentService>()
    ) }
}
