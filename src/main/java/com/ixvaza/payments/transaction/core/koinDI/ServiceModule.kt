/*
 * Declares a Koin module that holds the sale, refund and cancel gateway services as container
 * singletons. Each service gets its two constructor arguments by type from whatever other modules
 * are loaded with it.
 */
package com.ixvaza.payments.transaction.core.koinDI

import com.ixvaza.payments.transaction.core.service.GatewayCancelService
import com.ixvaza.payments.transaction.core.service.GatewayRefundService
import com.ixvaza.payments.transaction.core.service.GatewaySaleService
import org.koin.core.module.Module
import org.koin.dsl.module

object ServiceModule {

    /**
     * Built once, when ServiceModule is first accessed.
     */
    val module: Module = module(moduleDeclaration = GatewayServicesModule)

    private object GatewayServicesModule : (Module) -> Unit {

        override fun invoke(koin: Module) {
            koin.defineServices()
        }

        fun Module.defineServices() {
            // Each get() resolves by the constructor parameter's type. If no loaded module
            // provides that type, resolution fails the first time the service is requested.
            single { GatewaySaleService(get(), get()) }
            single { GatewayRefundService(get(), get()) }
            single { GatewayCancelService(get(), get()) }
        }

    }

}
