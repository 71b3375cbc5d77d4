/*
 * Koin module binding PrinterInstructionsNavigation to ToPrinterInstructionsNavigation, so
 * injected navigation targets PrinterInstructionsActivity.
 */
package com.ixvaza.platformservices.printer.instructions.di

import com.ixvaza.platformservices.printer.instructions.PrinterInstructionsNavigation
import com.ixvaza.platformservices.printer.instructions.navigation.ToPrinterInstructionsNavigation
import org.koin.dsl.module

val navigationModule = module {
    // A factory builds a new instance on each request.
    factory<PrinterInstructionsNavigation> {
        ToPrinterInstructionsNavigation()
    }
}
