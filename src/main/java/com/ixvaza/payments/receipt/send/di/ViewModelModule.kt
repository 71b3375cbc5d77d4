/*
 * Gives a new SendReceiptForm per injection and builds SendReceiptViewModel through its create
 * function.
 */
package com.ixvaza.payments.receipt.send.di

import com.ixvaza.payments.receipt.send.viewmodel.SendReceiptViewModel
import com.ixvaza.payments.receipt.send.viewmodel.utils.SendReceiptForm
import org.koin.core.module.Module
import org.koin.dsl.module

internal val viewModelModule: Module = module {
    factory{
        SendReceiptForm ()
    }
    // Callers must pass refNumber as an injection parameter; it goes second to create, between
    // resolved dependencies.
    factory {(refNumber: String) ->
        SendReceiptViewModel.create(
            get(),
            refNumber, get(),
            get()
        )
    }
}
