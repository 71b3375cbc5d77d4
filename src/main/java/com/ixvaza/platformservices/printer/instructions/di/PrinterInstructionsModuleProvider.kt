/*
 * Bundles the real navigation and view-model Koin modules for loading together.
 */
package com.ixvaza.platformservices.printer.instructions.di

object PrinterInstructionsModuleProvider {

    val modules = listOf(
        navigationModule,
        viewModelModule,
    )

}
