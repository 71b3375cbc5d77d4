/*
 * Runs func only while version is valid; otherwise it returns versionError without calling func.
 */
package com.ixvaza.cps.utils.general.versionmanager

interface ActionWithVersionTrait<T> {
    fun doWithVersionCheck(versionError: T, func: () -> T) : T {
        if(version.isValid) return func()
        return versionError
    }
    val version : Version
}
