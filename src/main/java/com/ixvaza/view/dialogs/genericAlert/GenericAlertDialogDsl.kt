/*
 * Kotlin DSL over GenericAlertDialog.Builder. buildGenericDialog creates a builder for the given
 * type, runs the configuration lambda on it, then builds the dialog with the context. The
 * extension functions forward straight to builder setters, so they take effect in the order they
 * are written.
 */
package com.ixvaza.view.dialogs.genericAlert

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView

fun buildGenericDialog(
    context: Context,
    type: GenericAlertDialog.DialogType = GenericAlertDialog.DialogType.DEFAULT,
    buildDialog: GenericAlertDialog.Builder.() -> Unit
): GenericAlertDialog = GenericAlertDialog.Builder(type).apply(buildDialog).build(context)

fun GenericAlertDialog.Builder.title(text: String) {
    setTitle(text)
}

fun GenericAlertDialog.Builder.content(text: String) {
    setContentText(text)
}

fun GenericAlertDialog.Builder.adapter(adapter: RecyclerView.Adapter<*>) {
    this.contentAdapter(adapter)
}

fun GenericAlertDialog.Builder.buttonOrientation(orientation: GenericAlertDialog.ButtonsOrientation) {
    setButtonsOrientation(orientation)
}

fun GenericAlertDialog.Builder.buttonTextAlignment(alignment: GenericAlertDialog.ButtonTextAlignment) {
    setButtonsTextAlignment(alignment)
}

fun GenericAlertDialog.Builder.icon(@DrawableRes logo: Int) {
    // Forces the CUSTOM type and overrides whatever type buildGenericDialog was given.
    this.type = GenericAlertDialog.DialogType.CUSTOM
    setLogo(logo)
}

fun GenericAlertDialog.Builder.buttons(buttonList: DialogButtons.() -> Unit) {
    // Buttons are appended to the configuration's existing list, so several buttons blocks add up
    // rather than replace each other.
    val list = this.configuration.buttons
    DialogButtons()
        .apply(buttonList)
        .also(list::addAll)
}
