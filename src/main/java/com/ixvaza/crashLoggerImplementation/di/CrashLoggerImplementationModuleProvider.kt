/*
 * Exposes this module's Koin definitions as a list holding serviceModule.
 */
package com.ixvaza.crashLoggerImplementation.di

import org.koin.core.module.Module

object CrashLoggerImplementationModuleProvider {

    val modules: List<Module>
        get() = listOf(serviceModule)

}
