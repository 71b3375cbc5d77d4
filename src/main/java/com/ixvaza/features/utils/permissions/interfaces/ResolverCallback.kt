/*
 * Declares three callbacks that take no arguments and return nothing, one for each step after a
 * permission outcome.
 */
package com.ixvaza.features.utils.permissions.interfaces

interface ResolverCallback {
    fun openSettings()
    fun cantContinue()
    fun hasPermissions()
}
