/*
 * Registers one shared SendReceiptService; its first two dependencies resolve by type, the third
 * by the "defaultScope" qualifier.
 */
package com.ixvaza.payments.receipt.send.di

import com.ixvaza.payments.receipt.send.service.SendReceiptService
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

internal val serviceModule: Module = module {
    single {
        SendReceiptService(
            get(),
            get(),
            get(named("defaultScope"))
        )
    }
}
