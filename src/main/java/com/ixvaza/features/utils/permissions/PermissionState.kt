/*
 * States of a permission flow: in progress, all granted, or stopped.
 */
package com.ixvaza.features.utils.permissions

sealed class PermissionState {
    object Requesting: PermissionState()
    object HasPermissions: PermissionState()
    object CantContinue: PermissionState()
}
