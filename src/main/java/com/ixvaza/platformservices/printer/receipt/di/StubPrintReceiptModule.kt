package com.ixvaza.platformservices.printer.receipt.di

import com.ixvaza.platformservices.printer.receipt.PrintReceiptStub
import org.koin.dsl.module

val stubPrintReceiptModule = module {
    // Factory scope, so each resolution creates a new PrintReceiptStub instance.
    factory { PrintReceiptStub() }
}
