package com.ixvaza.payments.transaction.configuration

import org.koin.core.module.Module as KoinModule

/**
 * Unlike the plugin installer, reader modules can be removed again through uninstall.
 */
interface ReaderModuleInstaller {
    fun install(module: MutableList<KoinModule>)
    fun uninstall()
}
