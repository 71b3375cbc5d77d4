/*
 * Lists the CVV navigation and view-model Koin modules, building a new list on each read.
 */
package com.ixvaza.payments.additionaldata.cvvImplementation.di

import org.koin.core.module.Module

object CvvModuleProvider {
    val modules: List<Module>
        get() = listOf(navigationModule, viewModelModule)
}
