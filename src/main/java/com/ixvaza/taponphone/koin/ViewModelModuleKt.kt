/*
 * Registers a Koin factory that picks the view model subtype from the OperationRequest passed at
 * injection time. Callers must pass the request first and the NFC adapter second. A PaymentRequest
 * yields a payment view model, and a HistoryRequest yields a revert view model.
 */
@file:JvmName("ViewModelModuleKt")

package com.ixvaza.taponphone.koin

import com.ixvaza.tapOnPhoneSdk.nfc.NfcAdapter
import com.ixvaza.taponphone.ui.viewModel.TapOnPhonePaymentViewModel
import com.ixvaza.taponphone.ui.viewModel.TapOnPhoneRevertPaymentViewModel
import com.ixvaza.taponphone.ui.viewModel.TapOnPhoneViewModel
import com.model.ixvaza.checkout.OperationRequest
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val viewModelModule = module {
    factory<TapOnPhoneViewModel> { parameters ->
        val request = parameters.elementAt<OperationRequest>(0, OperationRequest::class)
        val nfcAdapter = parameters.elementAt<NfcAdapter>(1, NfcAdapter::class)
        // The when is the factory's result, so as an expression it must be exhaustive. Both
        // branches get the same injected services except analytics, which only the payment path
        // takes.
        when (request) {
            is OperationRequest.PaymentRequest -> TapOnPhonePaymentViewModel.create(
                context = androidContext(),
                loginDataService = get(),
                subsidiaryService = get(),
                terminalService = get(),
                paymentRequest = request,
                nfcAdapter = nfcAdapter,
                analytics = get(),
                authService = get(),
                logContextFactory = get()
            )

            is OperationRequest.HistoryRequest -> TapOnPhoneRevertPaymentViewModel.create(
                context = androidContext(),
                loginDataService = get(),
                subsidiaryService = get(),
                terminalService = get(),
                reverseRequest = request,
                nfcAdapter = nfcAdapter,
                authService = get(),
                logContextFactory = get()
            )
        }
    }
}
