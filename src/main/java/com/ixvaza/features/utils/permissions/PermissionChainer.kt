/*
 * Collects permission groups through chained calls, then requests them and publishes progress as a
 * PermissionState; the caller forwards each launcher result to onPermissionResult.
 */
package com.ixvaza.features.utils.permissions

import androidx.lifecycle.LiveData
import app.state.ObservableValue
import com.ixvaza.features.utils.permissions.model.PermissionGroup

interface PermissionChainer {
    val state: ObservableValue<PermissionState>
    fun chain(permissionGroup: PermissionGroup): PermissionChainer
    fun requestPermissions(): LiveData<PermissionState>
    fun onPermissionResult(granted: Boolean)
}
