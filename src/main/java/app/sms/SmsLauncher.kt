/*
 * Opens an SMS composer through a view intent on a bare smsto: URI. Each entry point builds the
 * same intent and adds address and body extras. It starts an activity only after some installed
 * activity resolves the intent, and otherwise returns without doing anything.
 */
package app.sms

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.fragment.app.Fragment

object SmsLauncher {

    private fun buildSmsIntent(): Intent {
        return Intent("android.intent.action.VIEW").apply {
            data = Uri.parse("smsto:")
        }
    }

    /**
     * True when at least one installed activity handles the smsto: view intent.
     */
    fun isAvailable(context: Context): Boolean {
        return buildSmsIntent().resolveActivity(context.packageManager) != null
    }

    fun sendSms(activity: Activity, address: String?, body: String?) {
        val intent = buildSmsIntent().apply {
            // A null address or body leaves that extra unset.
            address?.let { putExtra("address", it) }
            body?.let { putExtra("sms_body", it) }
        }
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        }
    }

    fun sendSmsFromFragment(fragment: Fragment, address: String?, body: String?) {
        val intent = buildSmsIntent().apply {
            address?.let { putExtra("address", it) }
            // Unlike sendSms, sms_body is put here even when body is null.
            putExtra("sms_body", body)
        }
        // A fragment with no context starts nothing.
        fragment.context?.packageManager?.let { packageManager: PackageManager ->
            if (intent.resolveActivity(packageManager) != null) {
                fragment.startActivity(intent)
            }
        }
    }
}
