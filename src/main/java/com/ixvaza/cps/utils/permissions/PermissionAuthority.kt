/*
 * Contract for asynchronous permission requests: authorize starts one, and its outcome reaches
 * registered PermissionResultCallbacks. A RationaleCallback explains the request, then resumes or
 * abandons it through its two lambdas.
 */
package com.ixvaza.cps.utils.permissions

interface PermissionAuthority {
    fun authorize(permissions:List<String>)

    fun hasPermission(permission:String):Boolean

    fun addCallback(callback: PermissionAuthority.PermissionResultCallback)

    fun removeCallback(callback: PermissionAuthority.PermissionResultCallback)

    interface RationaleCallback {
        fun showRationale(permissions:List<String>, onAccept: () -> Unit, onDeny: () -> Unit)
    }

    interface PermissionResultCallback {
        fun onPermissionsGranted(permissions:List<String>)
        fun onPermissionsDenied(permissions:List<String>)
    }
}
