/*
 * Builds GenericAlert dialogs that carry a message and one "understood" button in the caller's
 * style. Both public methods delegate to buildAlert, which picks the dialog type: success alerts
 * may take a title resource, while warning alerts never set one.
 */
package alerts

import com.ixvaza.dialogs.genericAlert.GenericAlert
import com.ixvaza.mpossdk.R

class AlertFactory {
    private fun buildAlert(
        message: String,
        dialogType: GenericAlert.DialogType,
        okButtonStyle: GenericAlert.ButtonStyle,
        title: Int? = null
    ): GenericAlert {
        // The button label is always R.string.understood; only its style comes from the caller.
        val builder = GenericAlert.Builder(dialogType)
            .setContentText(message)
            .addButton(R.string.understood, okButtonStyle)

        // A null title skips the setTitle call entirely.
        if (title != null) {
            builder.setTitle(title)
        }

        return builder.build()
    }

    fun successAlert(
        message: String,
        okButtonStyle: GenericAlert.ButtonStyle,
        title: Int?
    ): GenericAlert {
        return buildAlert(
            message = message,
            dialogType = GenericAlert.DialogType.SUCCESS,
            okButtonStyle = okButtonStyle,
            title = title
        )
    }

    fun warningAlert(
        message: String,
        okButtonStyle: GenericAlert.ButtonStyle
    ): GenericAlert {
        return buildAlert(
            message = message,
            dialogType = GenericAlert.DialogType.WARNING,
            okButtonStyle = okButtonStyle
        )
    }
}
