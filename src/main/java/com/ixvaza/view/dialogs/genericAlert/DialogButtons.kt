package com.ixvaza.view.dialogs.genericAlert

import java.util.ArrayList

class DialogButtons : ArrayList<GenericAlertDialog.DialogButton>() {
    /**
     * Each call appends one button, so the list keeps declaration order.
     */
    fun button(buttonBuilder: DialogButtonBuilder.() -> Unit) {
        this.add(DialogButtonBuilder().apply(buttonBuilder).build())
    }
}
