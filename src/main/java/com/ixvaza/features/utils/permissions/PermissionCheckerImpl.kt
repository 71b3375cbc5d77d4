package com.ixvaza.features.utils.permissions

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.ixvaza.features.utils.permissions.interfaces.PermissionChecker

class PermissionCheckerImpl: PermissionChecker {
    /**
     * True only when every permission is granted, and true for an empty array because all holds on
     * no elements.
     */
    override fun hasSelfPermissions(activity: Activity, permissions: Array<String>) =
        permissions.map {
            ContextCompat.checkSelfPermission(
                activity,
                it
            ) == PackageManager.PERMISSION_GRANTED
        }.all { it }

    /**
     * Checks whether a rationale should be shown for every one of the given permissions.
     * @param activity Activity on which you want to check for the permissions.
     * @param permissions Permissions you want to check.
     * @return `true` if a rationale should be shown for all of them (or none were passed), otherwise `false`.
     */
    override fun shouldShowRequestPermissionRationale(activity: Activity, permissions: Array<String>) =
        permissions.map { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }.all { it }
}
