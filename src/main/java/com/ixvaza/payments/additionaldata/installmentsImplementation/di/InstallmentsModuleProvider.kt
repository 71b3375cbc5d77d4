/*
 * Lists both installments Koin modules, and the getter builds a fresh list on each read.
 */
package com.ixvaza.payments.additionaldata.installmentsImplementation.di

import org.koin.core.module.Module

object InstallmentsModuleProvider {
    val modules: List<Module>
        get() = listOf(
            navigationModule,
            viewModelModule,
        )
}
