/*
 * Registers the receipt landing view model for injection.
 */
package com.ixvaza.payments.receipt.landing.di

import com.ixvaza.payments.receipt.landing.model.ReceiptLandingRequest
import com.ixvaza.payments.receipt.landing.viewmodel.ReceiptLandingViewModel
import fenrezo.createModule
import org.koin.androidx.viewmodel.dsl.viewModel

val viewModelModule = createModule {
    // The request is passed as a parameter when the view model is resolved; printReceipt and
    // analyticsLogger come from the container.
    viewModel { (request: ReceiptLandingRequest) ->
        ReceiptLandingViewModel.create(
            receiptLandingRequest = request,
            printReceipt = get(),
            analyticsLogger = get()
        )
    }
}
