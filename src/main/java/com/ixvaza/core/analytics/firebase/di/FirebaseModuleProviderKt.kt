/*
 * Registers the Firebase-backed analytics implementations in Koin under string qualifiers, which
 * the wiring modules look up by exact name. Every binding is a factory, so each lookup builds a
 * new object.
 */
@file:JvmName("FirebaseModuleProviderKt")

package com.ixvaza.core.analytics.firebase.di

import com.ixvaza.core.analytics.analytics_public.AnalyticsInitializer
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.core.analytics.analytics_public.AnalyticsUserPropertySetter
import com.ixvaza.core.analytics.firebase.FirebaseInitializer
import com.ixvaza.core.analytics.firebase.FirebaseLogger
import com.ixvaza.core.analytics.firebase.FirebaseUserProperty
import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

public val firebaseModule: Module = module {
    // Needs androidContext() to be set when Koin starts, or resolving this throws. The logger and
    // user-property factories below obtain it through get().
    factory<FirebaseAnalytics> {
        FirebaseAnalytics.getInstance(androidContext())
    }

    factory<AnalyticsInitializer>(named("FirebaseInitializer")) {
        FirebaseInitializer()
    }

    factory<AnalyticsLogger>(named("FirebaseLogger")) {
        FirebaseLogger(get())
    }

    factory<AnalyticsUserPropertySetter>(named("FirebaseUserProperty")) {
        FirebaseUserProperty(get())
    }
}
