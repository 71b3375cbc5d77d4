package com.ixvaza.profile.di

import org.koin.core.module.Module

object ProfileModuleProvider {
    /**
     * Load both into Koin so ProfileFragment can resolve ProfileViewModel.
     */
    fun getModules(): List<Module> = listOf(
        navigationModule,
        viewModelModule
    )
}
