/*
 * Provides one shared set of string resource IDs for the location rationale and never-ask-again
 * dialogs, created when the object is first used. Both getters hand back these stored instances,
 * so repeated calls see the same values.
 */
package com.ixvaza.features.utils.permissions.model

import com.ixvaza.features.utils.permissions.R

object LocationPermissionResources : PermissionResources {
    private val rationale = Rationale(
        R.string.location_permission_title,
        R.string.mandatory_location_permission_rationale,
        R.string.allow_access
    )

    /**
     * The argument order matches NeverShowAgain's fields.
     */
    private val neverShowAgain = NeverShowAgain(
        R.string.location_permission_title,
        R.string.reader_bluetooth_not_granted_message,
        R.string.mpos_app_name,
        R.string.settings,
        R.string.not_now
    )

    override fun getRationale(): Rationale = rationale

    override fun getNeverShowAgain(): NeverShowAgain = neverShowAgain

}
