/*
 * Starts an intent from any Context only if some app can handle it, otherwise optionally shows a
 * long toast naming actionName, a string resource id, or a generic message; the two shorter
 * overloads default to notifying with no action name.
 */
package com.ixvaza.viewutils.extensions

import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.ixvaza.viewutils.R

fun Intent.tryStartActivity(context: Context, notifyFailure: Boolean = true, actionName: Int? = null) {
    if (resolveActivity(context.packageManager) == null) {
        if (notifyFailure) {
            if (actionName != null) {
                Toast.makeText(
                    context,
                    context.getString(R.string.no_app_found_for, context.getString(actionName)),
                    Toast.LENGTH_LONG
                ).show()
            } else {
                Toast.makeText(context, context.getString(R.string.no_app_found), Toast.LENGTH_LONG).show()
            }
        }
    } else {
        // With a non-Activity context, the intent needs FLAG_ACTIVITY_NEW_TASK already set.
        context.startActivity(this)
    }
}

fun Intent.tryStartActivity(context: Context) {
    this.tryStartActivity(context, true, null)
}

fun Intent.tryStartActivity(context: Context, notifyFailure: Boolean) {
    this.tryStartActivity(context, notifyFailure, null)
}
