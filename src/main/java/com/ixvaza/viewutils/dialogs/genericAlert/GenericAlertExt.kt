package com.ixvaza.viewutils.dialogs.genericAlert

import android.content.Context
import com.ixvaza.view.dialogs.genericAlert.GenericAlertDialog
import com.ixvaza.view.dialogs.genericAlert.buttons
import com.ixvaza.view.dialogs.genericAlert.content
import com.ixvaza.view.dialogs.genericAlert.title
import com.ixvaza.viewutils.R
import com.ixvaza.viewutils.dialogs.genericAlert.adapter.DialogItem
import com.ixvaza.viewutils.dialogs.genericAlert.adapter.DialogItemAdapter
import ui.SupportInfo

/**
 * This function builds the pre-populated [GenericAlertDialog] for reader errors
 * @receiver [GenericAlertDialog.Builder] instance, could be the default one or one with theme applied
 * @param supportInfo: [SupportInfo] instance with corresponding call-in info
 * @param context: [Context] required param to load strings resources
 * @param onClose: Listener action for close button.
 *
 * @return [GenericAlertDialog.Builder] builder using to show the dialog.
 */
fun GenericAlertDialog.Builder.readerErrorDialog(
    supportInfo: SupportInfo,
    context: Context,
    onClose: (() -> Unit)?
): GenericAlertDialog.Builder {
    // Call-in instructions take priority over the dial-in phone number. When both are null, the
    // contact row is left out and the dialog shows only the two reader rows.
    val contact = supportInfo.callInInstructions ?: supportInfo.phoneToDialIn
    val defaultItems = arrayOf(
        DialogItem(
            imageId = R.drawable.qpos_on,
            message = context.getString(R.string.reader_connection_error_on_mini_dialog)
        ),
        DialogItem(
            imageId = R.drawable.qpos_cable,
            message = context.getString(R.string.reader_connection_error_cable_mini_dialog)
        ),
    ).toMutableList()

    // The contact string is formatted into the message, so it appears as the third row only when
    // present.
    if (contact != null) {
        defaultItems.add(
            DialogItem(
                imageId = R.drawable.qpos_contact,
                message = context.getString(R.string.reader_connection_error_contact_mini_dialog, contact)
            )
        )
    }
    val adapter = DialogItemAdapter(items = defaultItems)

    // Returns the same builder, so callers can keep chaining calls or show the dialog.
    return this
        .setTitle(context.getString(R.string.reader_connection_error_title_mini_dialog))
        .contentAdapter(adapter = adapter)
        .addButton(R.string.close, GenericAlertDialog.ButtonStyle.DISMISS, onClose)
}

/**
 * This function builds the pre-populated [GenericAlertDialog] for reader manual pairing flows
 * @receiver [GenericAlertDialog.Builder] instance, could be the default one or one with theme applied
 * @param readerName: Param [String] required param to show info
 * @param context: [Context] required param to load strings resources
 * @param bluetoothListener: Listener action for manual reader steps.
 * @param tryAgainListener: Listener action for start process again.
 *
 * @return [GenericAlertDialog.Builder] builder using to show the dialog.
 */

fun GenericAlertDialog.Builder.readerManualPairRequiredDialog(
    readerName: String,
    context: Context,
    tryAgainListener: (() -> Unit)?,
    bluetoothListener: (() -> Unit)?
): GenericAlertDialog.Builder {

    // apply returns the receiver builder after configuring the title, content and both buttons.
    return apply {
        title(context.getString(R.string.reader_manual_pair_guide_title))
        content(context.getString(R.string.reader_manual_pair_guide_content, readerName))
        buttons {
            button(configuration = {
                text = context.getString(R.string.go_to_bluetooth_configuration)
                style = GenericAlertDialog.ButtonStyle.NORMAL
                listener = bluetoothListener ?: {}
            })
            button(configuration = {
                text = context.getString(R.string.try_again)
                style = GenericAlertDialog.ButtonStyle.NORMAL
                listener = tryAgainListener ?: {}
            })
        }
    }
}
