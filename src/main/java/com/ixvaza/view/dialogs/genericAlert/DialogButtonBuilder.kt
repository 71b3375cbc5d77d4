/*
 * Mutable holder for one dialog button's text, style and listener, with empty, NORMAL and no-op
 * defaults, which build() turns into a DialogButton.
 */
package com.ixvaza.view.dialogs.genericAlert

class DialogButtonBuilder {
    var text: String = ""
    var style: GenericAlertDialog.ButtonStyle = GenericAlertDialog.ButtonStyle.NORMAL
    var listener: () -> Unit = {}

    fun build() =
        GenericAlertDialog.DialogButton(
            null,
            text,
            style,
            listener,
        )
}
