/*
 * Registers with Koin how to build the installments event logger from the shared AnalyticsLogger.
 */
package com.ixvaza.payments.services.installmentsImplementation.di

import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.payments.services.installmentsImplementation.analytics.InstallmentsServiceEventLogger
import org.koin.core.module.Module
import org.koin.dsl.module

val analyticsModule: Module = module {
    // Being a factory, this builds a new logger on every injection.
    factory { InstallmentsServiceEventLogger(get<AnalyticsLogger>()) }
}
