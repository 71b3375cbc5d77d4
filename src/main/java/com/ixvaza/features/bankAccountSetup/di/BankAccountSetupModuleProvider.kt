/*
 * Gathers both bank account setup Koin modules for registration in one call.
 */
package com.ixvaza.features.bankAccountSetup.di

import org.koin.core.module.Module

object BankAccountSetupModuleProvider {
    fun getModules(): List<Module> = listOf(navigationModule, viewModelModule)
}
