/*
 * Adapts the CrashLogger interface to Firebase Crashlytics by passing each call, unchanged, to the
 * injected FirebaseCrashlytics instance.
 */
package com.ixvaza.crashLoggerImplementation

import com.ixvaza.crashLoggerPublic.CrashLogger
import com.google.firebase.crashlytics.CustomKeysAndValues
import com.google.firebase.crashlytics.FirebaseCrashlytics

class FirebaseCrashlyticsLogger(private val firebaseCrashlytics: FirebaseCrashlytics) : CrashLogger {

    override fun setUserId(identifier: String) {
        firebaseCrashlytics.setUserId(identifier)
    }

    override fun setCustomKeys(keysAndValues: Map<String, String>) {
        firebaseCrashlytics.setCustomKeys(
            CustomKeysAndValues.Builder().apply {
                keysAndValues.forEach { (key, value) ->
                    putString(key, value)
                }
            }.build()
        )
    }

    override fun recordException(throwable: Throwable) {
        firebaseCrashlytics.recordException(throwable)
    }

    override fun log(message: String) {
        firebaseCrashlytics.log(message)
    }
}
