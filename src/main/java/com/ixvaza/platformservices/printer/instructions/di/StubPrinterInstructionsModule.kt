/*
 * Koin module binding PrinterInstructionsNavigation to PrinterInstructionsStub, whose builders
 * name no activity, with a new instance per request.
 */
package com.ixvaza.platformservices.printer.instructions.di

import com.ixvaza.platformservices.printer.instructions.PrinterInstructionsNavigation
import com.ixvaza.platformservices.printer.instructions.PrinterInstructionsStub
import org.koin.dsl.module

val stubPrinterInstructionsModule = module {
    factory<PrinterInstructionsNavigation> {
        PrinterInstructionsStub()
    }
}
