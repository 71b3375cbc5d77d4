/*
 * Passes permission checks to a delegate, answering false while none is set.
 */
package com.ixvaza.cps.utils.permissions

class DelegatedPermissionChecker() : PermissionChecker {

    private var delegate:PermissionChecker? = null

    override fun hasPermission(permission: String): Boolean {
        return delegate?.hasPermission(permission) ?: false
    }
}
