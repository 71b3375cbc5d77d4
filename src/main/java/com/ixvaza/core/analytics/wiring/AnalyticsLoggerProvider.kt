package com.ixvaza.core.analytics.wiring

import com.ixvaza.core.analytics.firebase.di.FirebaseModuleProvider
import org.koin.core.module.Module

/**
 * Provides the Firebase modules together with the analytics wiring modules
 * that register the Logger/Initializer/UserProperty wrappers.
 */
public object AnalyticsLoggerProvider {
    /**
     * The wiring modules resolve Firebase bindings by name, so they only work when loaded together
     * with firebaseModule.
     */
    public fun getModules(): List<Module> = FirebaseModuleProvider.getModules() + firebaseWiringModule +
            initializingAnalyticsModule +
            userPropertyAnalyticsModule
}
