/*
 * Turns requester outcomes into ResolverCallback calls and warning dialogs. A grant is reported as
 * hasPermissions and a denial as cantContinue. Never-ask-again shows a dialog offering settings or
 * not now, and a rationale shows a dialog whose single button relaunches the request.
 */
package com.ixvaza.features.utils.permissions

import android.content.Context
import com.ixvaza.features.utils.permissions.interfaces.ResolverCallback
import com.ixvaza.features.utils.permissions.model.PermissionResources
import com.ixvaza.view.dialogs.genericAlert.GenericAlertDialog.Builder
import com.ixvaza.view.dialogs.genericAlert.GenericAlertDialog.ButtonStyle
import com.ixvaza.view.dialogs.genericAlert.GenericAlertDialog.DialogType.WARNING

class PermissionResolver(
    private val context: Context,
    private val resources: PermissionResources,
    private val callback: ResolverCallback
): com.ixvaza.features.utils.permissions.interfaces.PermissionResolver {

    private fun openAppSettings() {
        callback.openSettings()
    }

    override fun hasPermission() {
        callback.hasPermissions()
    }

    override fun onNeverAskAgain() {
        // The description is formatted with the app name string as its argument; settings routes
        // to openSettings and not now routes to cantContinue.
        Builder(WARNING)
            .setTitle(resources.getNeverShowAgain().title)
            .setContentText(context.getString(resources.getNeverShowAgain().description, context.getString(resources.getNeverShowAgain().appName)))
            .addButton(resources.getNeverShowAgain().settingsButton, ButtonStyle.NORMAL) { openAppSettings() }
            .addButton(resources.getNeverShowAgain().notNowButton, ButtonStyle.DISMISS) { callback.cantContinue() }
            .build(context)
            .show()
    }

    /**
     * Ends the flow without offering a retry, even though the system would still allow asking
     * again.
     */
    override fun onPermissionDenied() {
        callback.cantContinue()
    }

    override fun showRationale(rationaleResponse: PermissionRequester.RationaleCallback) {
        // It has only an accept button, so this dialog never calls the callback itself; the
        // outcome returns through the launcher and onPermissionResult.
        Builder(WARNING)
            .setTitle(resources.getRationale().title)
            .setContentText(context.getString(resources.getRationale().description))
            .addButton(resources.getRationale().acceptButton, ButtonStyle.NORMAL) { rationaleResponse.onRationalAccepted() }
            .build(context)
            .show()
    }

}
