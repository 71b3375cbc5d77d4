/*
 * Models three request outcomes as singletons, so when branches can match them by identity.
 */
package com.ixvaza.features.utils.permissions.model

sealed class PermissionResult {
    object Accepted : PermissionResult()
    object ShowRationale : PermissionResult()
    object NeverShowAgain : PermissionResult()
}
