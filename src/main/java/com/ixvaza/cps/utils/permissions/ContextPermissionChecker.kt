/*
 * Answers permission checks by asking ContextCompat whether the given Context holds the
 * permission; any result other than PERMISSION_GRANTED counts as not held.
 */
package com.ixvaza.cps.utils.permissions

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

class ContextPermissionChecker(private val context: Context) : PermissionChecker {
    override fun hasPermission(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }
}
