/*
 * Pairs the permission names to request with the dialog resources shown for them.
 */
package com.ixvaza.features.utils.permissions.model

data class PermissionRequest(
    val permission: Array<String>,
    val resources: PermissionResources,
)
