package com.ixvaza.logger.wiring

import av.a_2
import com.ixvaza.logger.koinDi.StubModulesProvider

object LoggerProvider{

    val modules: List<a_2>
        get() {
            // Wiring module first, then the stub modules; each read builds a new list.
            return listOf(loggersWiringModule) + StubModulesProvider.modules
        }


}
