/*
 * Forwards each PermissionAuthority call to a delegate that may be attached later. It keeps its
 * own callback list, so callbacks registered early are replayed onto the delegate in setDelegate.
 * Until a delegate exists, authorize does nothing and hasPermission answers false.
 */
package com.ixvaza.cps.utils.permissions

class DelegatedPermissionAuthority : PermissionAuthority {

    private var delegate:PermissionAuthority? = null
    private val callbacks = ArrayList<PermissionAuthority.PermissionResultCallback>()

    override fun addCallback(callback: PermissionAuthority.PermissionResultCallback) {
        callbacks.add(callback)
        delegate?.addCallback(callback)
    }

    override fun authorize(permissions: List<String>) {
        delegate?.authorize(permissions)
    }

    override fun hasPermission(permission: String): Boolean {
        return delegate?.hasPermission(permission) ?: false
    }

    override fun removeCallback(callback: PermissionAuthority.PermissionResultCallback) {
        callbacks.remove(callback)
        delegate?.removeCallback(callback)
    }

    fun setDelegate(delegate:PermissionAuthority) {
        this.delegate = delegate
        this.callbacks.forEach { delegate.addCallback(it) }
    }
}
