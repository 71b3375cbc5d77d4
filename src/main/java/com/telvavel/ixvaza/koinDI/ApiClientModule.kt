/*
 * Koin bindings for network logging: one shared message logger capped at 50 messages, and a new
 * interceptor on every resolution.
 */
package com.telvavel.ixvaza.koinDI

import com.telvavel.ixvaza.logging.LoggingInterceptor
import com.telvavel.ixvaza.logging.NetworkMessageLogger
import org.koin.core.module.Module
import org.koin.dsl.module

val apiClientModule: Module = module {
    single { NetworkMessageLogger(50) }
    factory { LoggingInterceptor(get(), get()) }
}
