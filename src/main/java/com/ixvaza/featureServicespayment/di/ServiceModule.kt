/*
 * Registers one shared ServicesPaymentService. Its first two arguments are resolved by type, and
 * its scope is the binding named defaultScope.
 */
package com.ixvaza.featureServicespayment.di

import com.ixvaza.featureServicespayment.services.ServicesPaymentService
import org.koin.core.qualifier.named
import org.koin.dsl.module

val serviceModule = module {
    single {
        ServicesPaymentService(
            get(),
            get(),
            coroutineScope = get(qualifier = named("defaultScope"))
        )
    }
}
