/*
 * Declares one reaction per permission-request outcome; showRationale also receives a
 * PermissionRequester.RationaleCallback.
 */
package com.ixvaza.features.utils.permissions.interfaces

import com.ixvaza.features.utils.permissions.PermissionRequester

interface PermissionResolver {
    fun hasPermission()
    fun onPermissionDenied()
    fun onNeverAskAgain()
    fun showRationale(callback: PermissionRequester.RationaleCallback)
}
