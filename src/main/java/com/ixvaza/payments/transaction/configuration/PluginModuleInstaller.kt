/*
 * Contract for adding plugin Koin modules to a mutable module list the caller supplies.
 */
package com.ixvaza.payments.transaction.configuration

import org.koin.core.module.Module

interface PluginModuleInstaller {
    fun install(modules: MutableList<Module>)
}
