package com.ixvaza.payments.receipt.landing.di

import com.ixvaza.payments.receipt.landing.model.ReceiptLandingRequest
import com.ixvaza.payments.receipt.landing.viewmodel.ReceiptLandingViewModel
import fenrezo.createModule

val viewModelModule = createModule {
    // The request is passed in when the view model is requested, while printer and logger come
    // from the container.
    viewModel { (request: ReceiptLandingRequest) ->
        ReceiptLandingViewModel.create(
            request = request,
            printer = get(),
            analyticsLogger = get()
        )
    }
}
