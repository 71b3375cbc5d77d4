/*
 * Declares a Koin module that builds the services-payment view models, each through its create
 * factory. Shared services come from the container via get, while screen-specific values are
 * destructured from the parameters the caller passes at injection, so callers must supply them in
 * the declared order and types.
 */
package com.ixvaza.featureServicespayment.di

import com.ixvaza.featureServicespayment.model.Invoice
import com.ixvaza.featureServicespayment.model.Service
import com.ixvaza.featureServicespayment.model.ServiceCategory
import com.ixvaza.featureServicespayment.model.ServiceDetail
import com.ixvaza.featureServicespayment.presentation.categories.ServicesCategoriesViewModel
import com.ixvaza.featureServicespayment.presentation.services.CategoryServicesViewModel
import com.ixvaza.featureServicespayment.presentation.services.PayServiceConfirmationViewModel
import com.ixvaza.featureServicespayment.presentation.services.PayServiceViewModel
import com.ixvaza.featureServicespayment.presentation.voucher.PayServicesVoucherViewModel
import com.ixvaza.featureServicespayment.services.ServicesPaymentService
import com.ixvaza.network.host.HostFactory
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService
import com.ixvaza.security.level.presentation.ContextDispatcher
import com.ixvaza.security.level.service.BiometricsResolver
import com.model.ixvaza.config.AppConfiguration
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

public val viewModelModule: Module = module {
    viewModel {
        ServicesCategoriesViewModel.create(get<ServicesPaymentService>())
    }
    // The category comes only from the caller's parameters; nothing here resolves it from the
    // container.
    viewModel { (category: ServiceCategory) ->
        CategoryServicesViewModel.create(category)
    }
    viewModel { (s: String) ->
        PayServiceViewModel.create(s, get<ServicesPaymentService>())
    }
    // Callers pass four values positionally (dispatcher, string, service, detail); the dispatcher
    // is used only to build the biometrics resolver, and the untyped get() takes its type from
    // create's parameter.
    viewModel { (dispatcher: ContextDispatcher, s: String, service: Service, detail: ServiceDetail) ->
        PayServiceConfirmationViewModel.create(
            s,
            service,
            detail,
            get<ServicesPaymentService>(),
            get(),
            // the biometrics resolver is bound to the caller's dispatcher
            get<BiometricsResolver> { parametersOf(dispatcher) },
            get<AppConfiguration>().biometric2FAConfig
        )
    }
    // The invoice comes from the caller, and the host factory and login data come from the
    // container.
    viewModel { (invoice: Invoice) ->
        PayServicesVoucherViewModel.create(
            invoice,
            get<HostFactory>(),
            get<LoginDataService>()
        )
    }
}
