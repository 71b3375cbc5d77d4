/*
 * Chooses which dialog resources go with a single permission name.
 */
package com.ixvaza.features.utils.permissions.model

import android.Manifest

object ResourceMapper {
    fun getResources(permission: String): PermissionResources {
        // Matching is by exact string. The four listed names yield BluetoothPermissionResources,
        // and any other string, including empty or unknown ones, yields
        // LocationPermissionResources.
        return when (permission) {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_SCAN -> BluetoothPermissionResources

            else -> LocationPermissionResources
        }
    }
}
