/*
 * A mutable holder pairing permission names with their resolver. It defaults to an empty list and
 * a null resolver, and because it is a data class, its equality changes when these fields change.
 */
package com.ixvaza.features.utils.permissions.model

import com.ixvaza.features.utils.permissions.interfaces.PermissionResolver

data class RequestingPermission(
    var permissions: List<String> = emptyList(),
    var resolver: PermissionResolver? = null,
)
