/*
 * Crash reporting contract that callers use without depending on Firebase directly.
 */
package com.ixvaza.crashLoggerPublic

interface CrashLogger {
    fun setUserId(identifier: String)
    fun setCustomKeys(keysAndValues: Map<String, String>)
    fun recordException(throwable: Throwable)
    fun log(message: String)
}
