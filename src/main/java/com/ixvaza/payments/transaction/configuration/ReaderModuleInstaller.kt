/*
 * Contract for adding reader Koin modules to a list, with a separate uninstall that takes no
 * arguments.
 */
package com.ixvaza.payments.transaction.configuration

import org.koin.core.module.Module

interface ReaderModuleInstaller {
    fun install(module: MutableList<Module>)
    fun uninstall()
}
