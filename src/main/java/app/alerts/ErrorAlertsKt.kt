/*
 * Builds and shows a warning dialog for a resource error on a Context, choosing its buttons from
 * the error code and the support contact info. MissingDocumentation with contact info gets action
 * buttons: a dial button when a phone number exists, and a chat button when website.isNull() is
 * false. Every other case gets a single understood button with an empty action.
 */
@file:JvmName("ErrorAlertsKt")

package app.alerts

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.ixvaza.mpossdk.R
import com.ixvaza.view.dialogs.genericAlert.GenericAlertDialog
import com.ixvaza.viewutils.browser.WebLinkUtil
import results.ResourceError
import ui.SupportInfo

fun Context.showErrorDialog(code: ResourceError.ErrorCode, title: String, message: String, supportInfo: SupportInfo): GenericAlertDialog {
    val builder = GenericAlertDialog.Builder(GenericAlertDialog.DialogType.WARNING)
        .setTitle(title)
        .setContentText(message)
    // When MissingDocumentation has contact info but neither a phone number nor a website, this
    // branch adds no button at all.
    when(code) {
        ResourceError.ErrorCode.MissingDocumentation -> {
            if (!supportInfo.isNoContactInfo) {
                // The call button is added only when phoneToDialIn is non-null; ACTION_DIAL opens
                // the dialer with the number filled in rather than placing the call.
                supportInfo.phoneToDialIn?.let { phoneToDialIn ->
                    builder.addButton(
                        com.ixvaza.mpossdk.R.string.call,
                        GenericAlertDialog.ButtonStyle.NORMAL
                    ) {
                        val callIntent = Intent(Intent.ACTION_DIAL, Uri.parse(String.format("tel:%s", phoneToDialIn)))
                        startActivity(callIntent)
                    }
                }
                // The chat button hands only the website's host to WebLinkUtil, together with four
                // animation resources for the transition.
                if (!supportInfo.website.isNull()) {
                    builder.addButton(
                        com.ixvaza.mpossdk.R.string.to_chat,
                        GenericAlertDialog.ButtonStyle.DISMISS
                    ) {
                        WebLinkUtil.openWebSite(
                            supportInfo.website.host,
                            this,
                            R.anim.layout_in_left,
                            R.anim.layout_out_to_left_middle,
                            R.anim.layout_in_from_left_middle,
                            R.anim.layout_out_right
                        )
                    }
                }
            } else {
                //If there is no contact information we only need to display understood and dismiss the error
                builder.addButton(
                    com.ixvaza.mpossdk.R.string.understood,
                    GenericAlertDialog.ButtonStyle.NORMAL
                ) {}
            }
        }
        else -> {
            builder.addButton(
                com.ixvaza.mpossdk.R.string.understood,
                GenericAlertDialog.ButtonStyle.NORMAL
            ) {}
        }
    }
    // The dialog is built and shown on this same context that also launches the dial and web
    // intents. It is returned shown, so a caller can follow its dismissal.
    return builder.build(this).apply { show() }
}
