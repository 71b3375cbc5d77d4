/*
 * Koin module that binds CrashLogger to the Crashlytics-backed implementation.
 */
package com.ixvaza.crashLoggerImplementation.di

import com.ixvaza.crashLoggerImplementation.FirebaseCrashlyticsLogger
import com.ixvaza.crashLoggerPublic.CrashLogger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.koin.dsl.module

val serviceModule = module {
    // Each resolution creates a new logger around the default Crashlytics instance.
    factory<CrashLogger> { FirebaseCrashlyticsLogger(FirebaseCrashlytics.getInstance()) }
}
