/*
 * Returns the logger Koin modules as a list, building each module again on every call.
 */
package com.ixvaza.cps.logger.koinDi

import org.koin.core.module.Module

object LoggerModulesProvider {
    fun getModules(): List<Module> = listOf(
        loggerModule(),
    )
}
