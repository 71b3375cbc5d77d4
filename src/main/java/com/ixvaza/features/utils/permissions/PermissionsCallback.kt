/*
 * Receives the two outcomes of a permission flow: granted, or unable to continue.
 */
package com.ixvaza.features.utils.permissions

interface PermissionsCallback {

    fun hasPermissions()

    fun cantContinue()
}
