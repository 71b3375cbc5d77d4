/*
 * Declares permission queries made against an activity; each takes an array of permission names
 * and answers with a single Boolean for the whole set.
 */
package com.ixvaza.features.utils.permissions.interfaces

import android.app.Activity

interface PermissionChecker {
    fun hasSelfPermissions(
        activity: Activity,
        permissions: Array<String>,
    ): Boolean

    fun shouldShowRequestPermissionRationale(
        activity: Activity,
        permissions: Array<String>,
    ): Boolean
}
