/*
 * Koin module that builds a PinDeciderCollection from every PinDecider registered in the graph.
 */
package com.ixvaza.cps.payments.transaction.pinDecider

import org.koin.core.module.Module
import org.koin.dsl.module

object PinDeciderModule {
    val module: Module = module {

        // factory creates a new collection for each injection, and toSet drops duplicate
        // instances.
        factory {
            PinDeciderCollection(
                pinDeciders = getAll<PinDecider>().toSet()
            )
        }
    }
}
