/*
 * Registers PrinterInstructionsViewModel as a Koin view model built by create, whose single
 * argument get() resolves from the graph.
 */
package com.ixvaza.platformservices.printer.instructions.di

import com.ixvaza.platformservices.printer.instructions.viewmodel.PrinterInstructionsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val viewModelModule = module {
    viewModel<PrinterInstructionsViewModel> {
        PrinterInstructionsViewModel.create(
            get()
        )
    }
}
