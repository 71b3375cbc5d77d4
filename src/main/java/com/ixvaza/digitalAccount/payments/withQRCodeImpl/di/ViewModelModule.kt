/*
 * Koin module that declares the view models of the QR payment flow: scanner, amount entry,
 * confirmation, help and result. Each one is built through its class's create function. The
 * amount, confirmation and result models take runtime parameters that callers supply when
 * requesting them, and services come from the graph.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.di

import com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.QRPaymentData
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.QRPaymentResponse
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.amount.InputAmountViewModel
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.confirm.ConfirmPaymentViewModel
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.help.QRPaymentHelpViewModel
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.paymentResult.QRPaymentResultViewModel
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.scanner.QRCodeScannerViewModel
import com.ixvaza.security.level.presentation.ContextDispatcher
import com.model.ixvaza.config.AppConfiguration
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val viewModelModule = module {

    viewModel<QRCodeScannerViewModel> {
        QRCodeScannerViewModel.create(
                paymentService = get()
        )
    }

    // The caller must pass the scanned QRPaymentData as the only parameter; the account service is
    // resolved from the graph.
    viewModel<InputAmountViewModel> { (data: QRPaymentData) ->
        InputAmountViewModel.create(
                qrPaymentData = data,
                accountService = get()
        )
    }

    // Parameters are destructured by position, so callers pass the dispatcher first and the
    // payment data second; the dispatcher is forwarded to resolve the biometrics resolver, and the
    // biometric 2FA setting is read from AppConfiguration when the model is created.
    viewModel<ConfirmPaymentViewModel> { (dispatcher: ContextDispatcher, data: QRPaymentData) ->
        ConfirmPaymentViewModel.create(
                qrPaymentData = data,
                accountService = get(),
                qrCodePaymentService = get(),
                biometricsResolver = get { parametersOf(dispatcher) },
                biometric2FA = get<AppConfiguration>().biometric2FAConfig
        )
    }

    viewModel<QRPaymentHelpViewModel> {
        QRPaymentHelpViewModel.create()
    }

    // Takes the payment data and then the payment response, and needs nothing from the graph.
    viewModel<QRPaymentResultViewModel> { (qrPaymentData: QRPaymentData,qrPaymentResponse : QRPaymentResponse) ->
        QRPaymentResultViewModel.create(qrPaymentData = qrPaymentData,qrPaymentResponse = qrPaymentResponse)
    }

}
