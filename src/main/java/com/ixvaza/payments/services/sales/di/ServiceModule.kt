/*
 * Binds SalesService in Koin to SalesServiceImplementation, with each of its three dependencies
 * resolved by type from the container.
 */
package com.ixvaza.payments.services.sales.di

import com.ixvaza.payments.services.sales.service.SalesService
import com.ixvaza.payments.services.sales.service.SalesServiceImplementation
import org.koin.core.module.Module
import org.koin.dsl.module

val serviceModule: Module = module {
    // Koin keeps one shared instance per container.
    single<SalesService> {
        SalesServiceImplementation(
            authService = get(),
            salesRepository = get(),
            coroutineScope = get(),
        )
    }
}
