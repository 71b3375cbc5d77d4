/*
 * Collects the help navigation and view-model Koin modules for loading together.
 */
package com.ixvaza.help.hub.di

object HelpModuleProvider {
    val modules = listOf(navigationModule, viewModelModule)
}
