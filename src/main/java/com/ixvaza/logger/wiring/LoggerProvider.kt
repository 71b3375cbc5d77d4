/*
 * Returns the wiring module followed by the stub modules, which supply the "LoggerStub" logger
 * that the wiring resolves.
 */
package com.ixvaza.logger.wiring

import org.koin.core.module.Module
import com.ixvaza.logger.koinDi.StubModulesProvider

object LoggerProvider{

    val modules: List<Module>
        get() {
            return listOf(loggersWiringModule) + StubModulesProvider.modules
        }


}
