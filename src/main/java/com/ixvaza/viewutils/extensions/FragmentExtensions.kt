/*
 * Navigation and dialog helpers for a Fragment: leaving the current destination or the whole
 * activity, hooking a back-press callback to the view lifecycle, and showing a GenericAlertDialog
 * with one dismiss button. Two showDialog overloads take the title as a string resource id or as
 * text; the success and warning variants only fix the dialog type, and each returns null when the
 * fragment has no context.
 */
package com.ixvaza.viewutils.extensions

import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.ixvaza.view.dialogs.genericAlert.GenericAlertDialog
import com.ixvaza.viewutils.R

fun Fragment.popBackStackOrFinish(callback: (() -> Unit)? = null) {
    val poppedBack = NavHostFragment.findNavController(this).popBackStack()
    // popBackStack returns false when the back stack has nothing to pop; only then is the activity
    // finished and callback run.
    if (!poppedBack) {
        requireActivity().finish()
        callback?.invoke()
    }
}

fun Fragment.registerBackPressCallback(callback: () -> Unit): OnBackPressedCallback {
    val onBackPressedDispatcher = requireActivity().onBackPressedDispatcher
    // Tied to viewLifecycleOwner, so it is removed when the view is destroyed; this must be called
    // while the fragment has a view.
    return onBackPressedDispatcher.addCallback(viewLifecycleOwner) { callback() }
}

internal fun Fragment.showDialog(
    message: String,
    titleResId: Int? = null,
    alertType: GenericAlertDialog.DialogType = GenericAlertDialog.DialogType.DEFAULT,
    okCallback: () -> Unit,
): GenericAlertDialog.Builder? =
    this.context?.let { context ->
        val builder = GenericAlertDialog.Builder(alertType)
        titleResId?.let { builder.setTitle(it) }
        builder.setContentText(message)
        builder.addButton(
            R.string.understood,
            GenericAlertDialog.ButtonStyle.DISMISS,
            okCallback,
        )
        // The dialog is already visible when the builder is returned.
        builder.build(context).show()
        builder
    }

fun Fragment.showSuccessDialog(
    message: String,
    titleResId: Int? = null,
    okCallback: () -> Unit,
): GenericAlertDialog.Builder? {
    return this.showDialog(
        message,
        titleResId,
        GenericAlertDialog.DialogType.SUCCESS,
        okCallback,
    )
}

fun Fragment.showWarningAlertDialog(
    message: String,
    title: String? = null,
    okCallback: () -> Unit,
): GenericAlertDialog.Builder? {
    // title is a String here, so this resolves to the text-title showDialog overload.
    return this.showDialog(
        message,
        title,
        GenericAlertDialog.DialogType.WARNING,
        okCallback,
    )
}

fun Fragment.showWarningDialog(
    message: String,
    titleResId: Int? = null,
    okCallback: () -> Unit,
): GenericAlertDialog.Builder? {
    return this.showDialog(
        message,
        titleResId,
        GenericAlertDialog.DialogType.WARNING,
        okCallback,
    )
}

fun Fragment.showDialog(
    message: String,
    title: String? = null,
    alertType: GenericAlertDialog.DialogType = GenericAlertDialog.DialogType.DEFAULT,
    okCallback: () -> Unit,
): GenericAlertDialog.Builder? =
    this.context?.let { context ->
        val builder = GenericAlertDialog.Builder(alertType)
        title?.let { builder.setTitle(it) }
        builder.setContentText(message)
        builder.addButton(
            R.string.understood,
            GenericAlertDialog.ButtonStyle.DISMISS,
            okCallback,
        )
        builder.build(context).show()
        builder
    }
