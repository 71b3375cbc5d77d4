/*
 * Koin module that builds the view models for the ID-input and code-input screens through their
 * create functions, mixing runtime parameters with services resolved from the container.
 */
package com.ixvaza.featurePaymentWithId.koin

import com.ixvaza.featurePaymentWithId.ui.inputCode.viewModel.PayWithIdInputCodeViewModel
import com.ixvaza.featurePaymentWithId.ui.inputId.viewModel.PayWithIdInputIdViewModel
import com.model.ixvaza.model.MaterialSaleCart
import org.koin.dsl.module

val viewModelModule = module {
    // The cart must be passed as an injection parameter; each request builds a fresh view model.
    factory { (cart: MaterialSaleCart) ->
        PayWithIdInputIdViewModel.create(
            materialSaleCart = cart,
            paymentWithIdService = get(),
            loginDataService = get(),
            facturatorService = get(),
            locationProvider = get()
        )
    }
    // Parameters are matched by position: documentNumber, then referenceNumber, as the code screen
    // passes them.
    factory { (documentNumber: String, referenceNumber: String) ->
        PayWithIdInputCodeViewModel.create(
            referenceNumber = referenceNumber,
            documentNumber = documentNumber,
            paymentWithIdService = get(),
            loginDataService = get(),
            locationProvider = get()
        )
    }
}
