/*
 * Bundles the national-ID navigation and ViewModel Koin modules so they load together.
 */
package com.ixvaza.payments.additionaldata.nationalIdImplementation.di

import org.koin.core.module.Module

object NationalIdModuleProvider {
    fun getModules(): List<Module> = listOf(navigationModule, viewModelModule)
}
