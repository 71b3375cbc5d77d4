package com.ixvaza.features.utils.permissions.di

import org.koin.core.module.Module

/**
 * Returns the Koin modules for this feature; the list holds only repositoryModule.
 */
object PermissionModuleProvider {
    fun getModules(): List<Module> {
        return listOf(repositoryModule)
    }
}
