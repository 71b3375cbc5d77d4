/*
 * Supplies fixed string resource IDs for the Bluetooth rationale and never-ask-again dialogs. Both
 * values are built once with the singleton, and the getters return those same instances on every
 * call.
 */
package com.ixvaza.features.utils.permissions.model

import com.ixvaza.features.utils.permissions.R

object BluetoothPermissionResources : PermissionResources {
    /**
     * Arguments map in order to title, description and accept button.
     */
    private val rationale = Rationale(
        R.string.bluetooth_permission_title,
        R.string.mandatory_location_permission_rationale,
        R.string.allow_access
    )

    /**
     * Arguments follow NeverShowAgain's order: title, description, app name, settings button,
     * not-now button.
     */
    private val neverShowAgain = NeverShowAgain(
        R.string.bluetooth_permission_title,
        R.string.location_never_ask_againpermission_text,
        R.string.mpos_app_name,
        R.string.settings,
        R.string.not_now
    )

    override fun getRationale(): Rationale = rationale

    override fun getNeverShowAgain(): NeverShowAgain = neverShowAgain

}
