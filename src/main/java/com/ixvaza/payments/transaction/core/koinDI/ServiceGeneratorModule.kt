package com.ixvaza.payments.transaction.core.koinDI

import com.ixvaza.payments.transaction.core.configuration.ApiConfiguration
import org.koin.core.module.Module
import org.koin.dsl.module as koinModule

/**
 * Each single below is built lazily, on first resolution, because the module is created with
 * createdAtStart set to false.
 */
object ServiceGeneratorModule {
    // The logging interceptor is added to the consumer interceptors only in debug.
    fun module(isDebug: Boolean, apiConfiguration: ApiConfiguration): Module =
        koinModule(createdAtStart = false, moduleDeclaration = ServiceGeneratorModuleDefinition(apiConfiguration, isDebug))
}
