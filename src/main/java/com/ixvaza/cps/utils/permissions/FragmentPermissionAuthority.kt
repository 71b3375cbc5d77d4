/*
 * Binds the request flow to a Fragment, which issues the system request and decides when a
 * rationale is due; construction calls requireContext, which throws unless the fragment is
 * attached.
 */
package com.ixvaza.cps.utils.permissions

import androidx.fragment.app.Fragment

class FragmentPermissionAuthority(val fragment:Fragment,
                                  requestCodeStart: Int)
    : ContextPermissionAuthority(fragment.requireContext(), requestCodeStart) {
    override fun dispatchRequest(permissions: List<String>, requestCode: Int) {
        fragment.requestPermissions(permissions.toTypedArray(), requestCode)
    }

    override fun shouldShowRationale(permission: String): Boolean {
        return fragment.shouldShowRequestPermissionRationale(permission)
    }
}
