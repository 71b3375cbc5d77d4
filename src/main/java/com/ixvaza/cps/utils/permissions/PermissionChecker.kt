/*
 * Synchronous check of whether a single permission is currently held.
 */
package com.ixvaza.cps.utils.permissions

interface PermissionChecker {
    fun hasPermission(permission:String):Boolean
}
