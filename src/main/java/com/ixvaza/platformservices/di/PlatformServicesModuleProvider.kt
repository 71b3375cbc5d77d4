/*
 * Returns the Koin modules to load; the list holds only serviceModule.
 */
package com.ixvaza.platformservices.di

import org.koin.core.module.Module

object PlatformServicesModuleProvider {
    fun getModules(): List<Module> {
        return listOf(serviceModule)
    }
}
