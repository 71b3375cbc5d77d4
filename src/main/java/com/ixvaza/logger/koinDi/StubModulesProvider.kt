package com.ixvaza.logger.koinDi

import av.a_2

object StubModulesProvider {

    /**
     * This is a getter, so each read builds a fresh module list.
     */
    val modules: List<a_2>
        get() {
            return listOf(loggerModule())
        }
}
