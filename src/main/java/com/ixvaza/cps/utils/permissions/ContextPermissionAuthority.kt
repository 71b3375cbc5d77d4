/*
 * Runs a runtime-permission flow against a Context. authorize finds the missing permissions and
 * routes any that need a rationale through rationaleCallback; otherwise it hands the list to the
 * subclass's dispatchRequest under a fresh request code. Each code is stored in requestMap, so
 * onRequestResult can report the originally requested list to every registered
 * PermissionResultCallback. A pending rationale is held in fields that saveState and restoreState
 * carry across recreation, and assigning rationaleCallback again re-shows it.
 */
package com.ixvaza.cps.utils.permissions

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat

abstract class ContextPermissionAuthority(
    private val context: Context,
    requestCodeStart: Int) : PermissionAuthority {

    private val callbacks = ArrayList<PermissionAuthority.PermissionResultCallback>()

    /**
     * Incremented after each dispatch, so a start of 100 yields codes 100, 101, 102 in order.
     */
    private var requestCode = requestCodeStart
    private var requestMap = HashMap<Int, List<String>>()

    private var askingRationale = false
    private var rationalePermissions: List<String>? = null
    private var requestedPermissions: List<String>? = null

    protected abstract fun dispatchRequest(permissions: List<String>, requestCode: Int)

    protected abstract fun shouldShowRationale(permission: String): Boolean

    /**
     * dispatchRequest gets the first list while requestMap keeps the second; both callers here
     * pass the same list twice.
     */
    private fun issueRequest(rationale:List<String>, permissions: List<String>) {
        requestMap.put(requestCode, permissions)
        dispatchRequest(rationale, requestCode)
        requestCode++
    }

    private fun showRationaleThenRequest(rationalePermissions:List<String>, permissions: List<String>) {
        askingRationale = true
        this.rationalePermissions = rationalePermissions
        requestedPermissions = permissions
        // rationaleCallback is non-null here, because authorize checks it first and the setter
        // passes only a non-null value.
        rationaleCallback!!.showRationale(
            rationalePermissions,
            {
                askingRationale = false
                this.rationalePermissions = null
                requestedPermissions = null
                issueRequest(permissions, permissions)
            },
            {
                askingRationale = false
                this.rationalePermissions = null
                requestedPermissions = null
                // rationalePermissions here is the parameter, not the field just cleared, so
                // listeners hear the rationale subset and nothing is dispatched.
                ArrayList(callbacks).forEach { it.onPermissionsDenied(rationalePermissions) }
            })
    }

    var rationaleCallback:PermissionAuthority.RationaleCallback? = null
        set(value) {
            field = value
            if (value != null && askingRationale && rationalePermissions != null && requestedPermissions != null) {
                showRationaleThenRequest(rationalePermissions!!, requestedPermissions!!)
            }
        }

    override fun addCallback(callback: PermissionAuthority.PermissionResultCallback) {
        callbacks.add(callback)
    }

    override fun authorize(permissions: List<String>) {
        val missing = permissions.filterNot { hasPermission(it) }

        // Copied so a callback may add or remove callbacks while being notified.
        val listeners = ArrayList(callbacks)

        if (missing.isEmpty()) {
            listeners.forEach { it.onPermissionsGranted(permissions) }
        } else {
            // With no rationale handler the request is not dispatched, and any missing permission
            // denies the whole list.
            if (rationaleCallback == null) {
                listeners.forEach { it.onPermissionsDenied(permissions) }
            } else {
                val rationale = missing.filter { shouldShowRationale(it) }

                if (rationale.isNotEmpty()) {
                    showRationaleThenRequest(rationale, permissions)
                } else {
                    issueRequest(permissions, permissions)
                }
            }
        }
    }

    override fun hasPermission(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    fun onRequestResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        val request = requestMap[requestCode]

        if (request != null) {
            val listeners = ArrayList(callbacks)

            // An empty result array counts as denied, as does any single refusal; unknown request
            // codes are ignored.
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                listeners.forEach { it.onPermissionsGranted(request) }
            } else {
                listeners.forEach { it.onPermissionsDenied(request) }
            }
        }
    }

    override fun removeCallback(callback: PermissionAuthority.PermissionResultCallback) {
        callbacks.remove(callback)
    }

    @Suppress("UNCHECKED_CAST")
    fun restoreState(savedState: Bundle) {
        requestCode = savedState.getInt("REQUEST_CODE", requestCode)
        askingRationale = savedState.getBoolean("ASKING_RATIONALE", false)
        rationalePermissions = savedState.getSerializable("RATIONALE_PERMISSIONS") as? ArrayList<String>
        requestedPermissions = savedState.getSerializable("REQUESTED_PERMISSIONS") as? ArrayList<String>
        // A bundle without a map keeps the current map.
        requestMap = (savedState.getSerializable("REQUEST_MAP") as? HashMap<Int, List<String>>) ?: requestMap
    }

    fun saveState(outState: Bundle) {
        outState.putInt("REQUEST_CODE", requestCode)
        outState.putBoolean("ASKING_RATIONALE", askingRationale)
        rationalePermissions?.let { outState.putSerializable("RATIONALE_PERMISSIONS", ArrayList(it)) }
        requestedPermissions?.let { outState.putSerializable("REQUESTED_PERMISSIONS", ArrayList(it)) }
        outState.putSerializable("REQUEST_MAP", requestMap)
    }
}
