/*
 * Runs a wrapped function at most once, and only while its Version stays valid. Consumed is set
 * before the call, so a call that throws still counts as used.
 */
package com.ixvaza.cps.utils.function

import com.ixvaza.cps.utils.general.versionmanager.Version

abstract class OneTimeFunction<T>(private val version: Version) {
    private var consumed = false
    protected fun runOnce(fn: () -> T) : T {
        if (!version.isValid || consumed) throw FunctionWasConsumedException()
        consumed = true
        return fn()
    }
    fun discardFunction() {
        consumed = true
    }
}
