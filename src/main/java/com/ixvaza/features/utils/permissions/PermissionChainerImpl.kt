/*
 * Runs a chain of runtime permission requests one group at a time. chain() filters each group by
 * the Android build version and appends it to a queue, and requestPermissions() starts taking
 * requests off that queue. Each request is handed to the PermissionRequester together with a
 * PermissionResolver. The resolver's callback either advances to the next request or ends the
 * flow. The queue and stateLiveData are the shared state, so chain must be called before
 * requestPermissions, and the state setters use LiveData.setValue, which must run on the main
 * thread.
 */
package com.ixvaza.features.utils.permissions

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.state.toObservable
import com.ixvaza.features.utils.permissions.interfaces.ResolverCallback
import com.ixvaza.features.utils.permissions.model.ApiCheck
import com.ixvaza.features.utils.permissions.model.PermissionGroup
import com.ixvaza.features.utils.permissions.model.PermissionRequest
import com.ixvaza.features.utils.permissions.model.PermissionResources
import com.ixvaza.features.utils.permissions.model.RequestingPermission
import com.ixvaza.features.utils.permissions.model.ResourceMapper

class PermissionChainerImpl(
    private val androidBuildVersion: Int,
    private val activity: Activity,
    private val requester: PermissionRequester
) : PermissionChainer {

    /**
     * First-in, first-out queue; entries are removed as they are requested, so a finished or
     * aborted run leaves nothing to replay without chaining again.
     */
    private val requests = ArrayList<PermissionRequest>()
    /**
     * Starts as Requesting; this same object backs state and is returned by requestPermissions.
     */
    private val stateLiveData = MutableLiveData<PermissionState>(PermissionState.Requesting)
    override val state = stateLiveData.toObservable()

    /**
     * Empty arrays are skipped, so every queued request has a first element; dialog resources come
     * from that first permission only, so the whole group shares its texts.
     */
    private fun addPermissions(permissions: Array<String>): PermissionChainerImpl {
        if (permissions.isNotEmpty()) {
            requests.add(
                PermissionRequest(
                    permission = permissions,
                    resources = ResourceMapper.getResources(permissions.first())
                )
            )
        }
        return this
    }

    private fun createResolver(
        resources: PermissionResources,
        callback: ResolverCallback
    ): PermissionResolver {
        return PermissionResolver(activity, resources, callback)
    }

    private fun popNextRequest(): PermissionRequest? {
        val request = if (hasPendingRequests()) {
            // Removing the head means each request is asked exactly once per run.
            requests.first().also { requests.removeAt(0) }
        } else null

        return request
    }

    private fun createResolverCallback(): ResolverCallback {
        return object : ResolverCallback {
            override fun cantContinue() {
                stateLiveData.value = PermissionState.CantContinue
            }

            /**
             * A granted step advances to the next queued request; HasPermissions is set only after
             * the queue is empty.
             */
            override fun hasPermissions() {
                if (hasPendingRequests()) {
                    requestNextPermission()
                } else {
                    stateLiveData.value = PermissionState.HasPermissions
                }
            }

            /**
             * State becomes CantContinue right after launching settings, so returning from
             * settings does not resume the chain.
             */
            override fun openSettings() {
                openAppSettings()
                stateLiveData.value = PermissionState.CantContinue
            }
        }
    }

    private fun openAppSettings() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        val uri: Uri = Uri.fromParts("package", activity.packageName, null)
        intent.data = uri
        activity.startActivity(intent)
    }

    private fun hasPendingRequests() = requests.size > 0

    private fun requestNextPermission() {
        // The let block yields Unit, so request is null only when the queue was empty.
        val request = popNextRequest()
            ?.let {
                val requestingPermission = RequestingPermission(
                    permissions = it.permission.toList(),
                    resolver = createResolver(it.resources, createResolverCallback())
                )
                requester.setRequestingPermission(requestingPermission)
                requester.askForPermission(it.permission)
            }

        if (request == null) {
            stateLiveData.value = PermissionState.HasPermissions
        }
    }

    override fun chain(permissionGroup: PermissionGroup): PermissionChainer {
        // With ApiDiffer at level 33, build 34 adds permissions plus overApiPermissions, while
        // build 30 adds permissions plus underApiPermissions. With OverApi below its level, the
        // whole group is dropped.
        when (val apiCheck = permissionGroup.apiCheck) {
            is ApiCheck.OverApi -> {
                if (androidBuildVersion >= apiCheck.level) {
                    addPermissions(permissionGroup.permissions)
                }
            }
            is ApiCheck.ApiDiffer -> {
                val overApiPermissions = apiCheck.overApiPermissions
                val underApiPermissions = apiCheck.underApiPermissions
                val validApiPermissions = if (androidBuildVersion >= apiCheck.level) {
                    overApiPermissions
                } else {
                    underApiPermissions
                }
                // Resources are taken from this combined array's first element, which comes from
                // the extra API permissions when the group's own permissions are empty.
                addPermissions(permissionGroup.permissions + validApiPermissions)
            }
            ApiCheck.None -> {
                addPermissions(permissionGroup.permissions)
            }
        }
        return this
    }

    override fun onPermissionResult(granted: Boolean) {
        requester.onPermissionResult(granted)
    }

    override fun requestPermissions(): LiveData<PermissionState> {
        // An empty queue yields CantContinue rather than HasPermissions; for example, this happens
        // when every group was filtered out by OverApi.
        if (hasPendingRequests()) {
            stateLiveData.value = PermissionState.Requesting
            requestNextPermission()
        } else {
            stateLiveData.value = PermissionState.CantContinue
        }

        return stateLiveData
    }
}
