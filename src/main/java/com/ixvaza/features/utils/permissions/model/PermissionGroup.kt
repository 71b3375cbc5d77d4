/*
 * Lists the permission sets as singletons, each pairing an ApiCheck with a permissions array. Code
 * that reads a group must consult apiCheck as well as the array.
 */
package com.ixvaza.features.utils.permissions.model

import android.Manifest

sealed class PermissionGroup(
    val apiCheck: ApiCheck,
    val permissions: Array<String>
) {

    /**
     * Carries OverApi(31) together with both Bluetooth permissions.
     */
    object Bluetooth : PermissionGroup(
        ApiCheck.OverApi(31),
        arrayOf(
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT
        )
    )

    /**
     * Fine and coarse location are grouped so that both are handled together.
     */
    object Location : PermissionGroup(
        ApiCheck.None,
        arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    )

    object Camera : PermissionGroup(
        ApiCheck.None,
        arrayOf(Manifest.permission.CAMERA)
    )

    /**
     * The group's own array is empty; its permissions sit in the ApiDiffer, with READ_MEDIA_IMAGES
     * as the over-level set and READ_EXTERNAL_STORAGE as the under-level set for level 33.
     */
    object Gallery : PermissionGroup(
        ApiCheck.ApiDiffer(
            33,
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES),
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        ),
        emptyArray()
    )
}
