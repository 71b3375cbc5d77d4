/*
 * Button list in which each button { } call builds one DialogButton and appends it in call order.
 */
package com.ixvaza.view.dialogs.genericAlert

import java.util.ArrayList

class DialogButtons : ArrayList<GenericAlertDialog.DialogButton>() {
    fun button(configuration: DialogButtonBuilder.() -> Unit) {
        this.add(DialogButtonBuilder().apply(configuration).build())
    }
}
