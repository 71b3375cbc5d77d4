/*
 * Abstraction for a check that reports whether the device is rooted.
 */
package com.ixvaza.core.security.integrityverifier.rootbeer

interface RootValidator {
    fun isDeviceRooted() : Boolean
}
