/*
 * Binds each analytics interface, without a qualifier, to a wrapper built over a named list of
 * concrete implementations. Each list resolves the Firebase bindings by qualifier, so the Firebase
 * module must be loaded too. All bindings are factories.
 */
@file:JvmName("AnalyticsModuleKt")

package com.ixvaza.core.analytics.wiring

import com.ixvaza.core.analitics.loggerWrapper.AnalyticsLoggerInitializer
import com.ixvaza.core.analitics.loggerWrapper.AnalyticsLoggerWrapper
import com.ixvaza.core.analitics.loggerWrapper.AnalyticsWrapperUserProperty
import com.ixvaza.core.analytics.analytics_public.AnalyticsInitializer
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.core.analytics.analytics_public.AnalyticsUserPropertySetter
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Wiring module for analytics implementation.
 */
val firebaseWiringModule: Module = module {
    // To add another logger backend, append its qualified get() here. The name must exactly match
    // the qualifier in the backend's module.
    factory<List<AnalyticsLogger>>(qualifier = named("AnalyticsLoggers")){
        listOf(get<AnalyticsLogger>(named("FirebaseLogger")))
    }
    // This binding has no qualifier, so a plain get<AnalyticsLogger>() returns this wrapper, not
    // the Firebase logger.
    factory<AnalyticsLogger> { AnalyticsLoggerWrapper(get(named("AnalyticsLoggers"))) }
}

val initializingAnalyticsModule : Module = module{
    factory<List<AnalyticsInitializer>>(qualifier = named("AnalyticsInitializers")){
        listOf(get<AnalyticsInitializer>(named("FirebaseInitializer")))
    }
    factory<AnalyticsInitializer> { AnalyticsLoggerInitializer(get(named("AnalyticsInitializers"))) }
}

val userPropertyAnalyticsModule : Module = module{
    // This qualifier is singular, unlike the other two lists. The wrapper below must request the
    // same string.
    factory<List<AnalyticsUserPropertySetter>>(qualifier = named("AnalyticsUserProperty")){
        listOf(get<AnalyticsUserPropertySetter>(named("FirebaseUserProperty")))
    }
    factory<AnalyticsUserPropertySetter> { AnalyticsWrapperUserProperty(get(named("AnalyticsUserProperty"))) }
}
