/*
 * Koin module that binds ReceiptPrinter to PrintReceiptStub.
 */
package com.ixvaza.platformservices.printer.receipt.di

import com.ixvaza.platformservices.printer.receipt.PrintReceiptStub
import com.ixvaza.platformservices.printer.receipt.ReceiptPrinter
import org.koin.dsl.module

val stubPrintReceiptModule = module {
    // A factory, so every injection gets a new stub instance.
    factory<ReceiptPrinter> { PrintReceiptStub() }
}
