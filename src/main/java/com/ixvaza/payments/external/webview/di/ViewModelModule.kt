/*
 * Koin module for the webview view model: the request is passed as a parameter at injection, and
 * the other three dependencies are resolved from Koin.
 */
package com.ixvaza.payments.external.webview.di

import com.ixvaza.payments.external.model.ExternalPaymentRequest
import com.ixvaza.payments.external.webview.viewmodel.PaymentWebviewViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val viewModelModule = module {
    viewModel { (request: ExternalPaymentRequest) ->
        PaymentWebviewViewModel.create(request, get(), get(), get())
    }
}
