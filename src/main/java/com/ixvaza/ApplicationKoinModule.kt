/*
 * Registers a Koin factory that hands out the production Environment on every request.
 */
package com.ixvaza

import com.ixvaza.network.host.Environment
import org.koin.core.module.Module
import org.koin.dsl.module

object ApplicationKoinModule {

    val module: Module = module {
        factory<Environment> { Environment.PROD }
    }
}
