/*
 * Exposes the stub logger module, building a fresh list on every access.
 */
package com.ixvaza.logger.koinDi

import org.koin.core.module.Module

object StubModulesProvider {

    val modules: List<Module>
        get() {
            return listOf(loggerModule())
        }
}
