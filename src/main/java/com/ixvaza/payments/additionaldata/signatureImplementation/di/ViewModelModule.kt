/*
 * Registers Koin bindings for the signature flow: a view model built from caller-supplied
 * SignatureRequiredData plus injected dependencies, and a fresh BitmapEncoder per request.
 */
package com.ixvaza.payments.additionaldata.signatureImplementation.di

import com.ixvaza.payments.additionaldata.signatureImplementation.viewmodel.SignatureViewModel
import com.ixvaza.payments.additionaldata.signaturePublic.SignatureRequiredData
import app.bitmap.BitmapEncoder
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val viewModelModule = module {
    // The data is a runtime parameter, so callers must pass it through parametersOf.
    viewModel { (data: SignatureRequiredData) ->
        SignatureViewModel.create(
            signatureService = get(),
            signatureRequiredData = data,
            analyticsLogger = get(),
            bitmapConverter = get(),
        )
    }
    factory {
        BitmapEncoder()
    }
}
