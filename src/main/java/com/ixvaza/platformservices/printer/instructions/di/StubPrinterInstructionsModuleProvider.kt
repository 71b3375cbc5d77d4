/*
 * Wraps only the stub navigation module, without viewModelModule, for loading as a list.
 */
package com.ixvaza.platformservices.printer.instructions.di

object StubPrinterInstructionsModuleProvider {

    val modules = listOf(
        stubPrinterInstructionsModule,
    )

}
