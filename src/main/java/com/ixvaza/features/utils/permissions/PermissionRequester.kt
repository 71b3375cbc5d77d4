/*
 * Drives the system permission prompt for the request currently set. askForPermission skips the
 * prompt for granted permissions, shows a rationale, or launches the launcher. The launcher's
 * outcome must be passed back through onPermissionResult, which maps it to a PermissionResult for
 * the resolver. setRequestingPermission must come first, otherwise resolver calls are skipped.
 */
package com.ixvaza.features.utils.permissions

import android.app.Activity
import androidx.activity.result.ActivityResultLauncher
import com.ixvaza.features.utils.permissions.interfaces.PermissionChecker
import com.ixvaza.features.utils.permissions.model.PermissionResult
import com.ixvaza.features.utils.permissions.model.RequestingPermission

class PermissionRequester(
    private val target: Activity,
    private val permissionLauncher: ActivityResultLauncher<Array<String>>,
    private val checker: PermissionChecker
) {

    /**
     * Accepted reports success, NeverShowAgain opens the settings dialog, and ShowRationale ends
     * the flow through onPermissionDenied.
     */
    private fun handleResult(result: PermissionResult) {
        when (result) {
            PermissionResult.Accepted -> requestingPermission?.resolver?.hasPermission()
            PermissionResult.NeverShowAgain -> requestingPermission?.resolver?.onNeverAskAgain()
            PermissionResult.ShowRationale -> requestingPermission?.resolver?.onPermissionDenied()
        }
    }

    /**
     * Resolver calls use ?., so nothing is reported while this is null.
     */
    private var requestingPermission: RequestingPermission? = null

    fun askForPermission(permissions: Array<String>) {
        when {
            // The granted check runs first, so already granted permissions never show a dialog.
            checker.hasSelfPermissions(target, permissions) -> requestingPermission?.resolver?.hasPermission()
            checker.shouldShowRequestPermissionRationale(target, permissions) ->
                requestingPermission?.resolver?.showRationale(RationaleCallback(permissionLauncher, permissions))
            else -> permissionLauncher.launch(permissions)
        }
    }

    fun onPermissionResult(granted: Boolean) {
        val result = when (granted) {
            true -> PermissionResult.Accepted
            false -> {

                // With no current request the array is empty, and PermissionCheckerImpl's all()
                // then returns true, giving ShowRationale.
                val permissions = requestingPermission?.permissions.orEmpty()
                if (checker.shouldShowRequestPermissionRationale(target, permissions.toTypedArray())) {
                    PermissionResult.ShowRationale
                } else {
                    PermissionResult.NeverShowAgain
                }
            }
        }

        handleResult(result)
    }

    fun setRequestingPermission(requestingPermission: RequestingPermission): PermissionRequester {
        this.requestingPermission = requestingPermission
        return this
    }

    /**
     * Relaunches the same permissions once the user accepts the rationale dialog.
     */
    class RationaleCallback(
        private val permissionsResultCallback: ActivityResultLauncher<Array<String>>,
        private val permissions: Array<String>
    ) {
        fun onRationalAccepted() {
            permissionsResultCallback.launch(permissions)
        }
    }

}
