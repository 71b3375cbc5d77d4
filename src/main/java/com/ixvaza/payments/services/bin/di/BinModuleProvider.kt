/*
 * Lists the Koin modules for the BIN service, here just one.
 */
package com.ixvaza.payments.services.bin.di

import org.koin.core.module.Module

object BinModuleProvider {
    fun getModules(): List<Module> {
        return listOf(serviceModule)
    }
}
