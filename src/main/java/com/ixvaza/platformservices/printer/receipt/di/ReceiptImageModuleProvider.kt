/*
 * Gathers the Koin modules for receipts; the list holds only the stub module.
 */
package com.ixvaza.platformservices.printer.receipt.di

import org.koin.core.module.Module

object ReceiptImageModuleProvider {

    val modules: List<Module>
        get() = listOf(
            stubPrintReceiptModule
        )
}
