/*
 * Extension functions on Fragment that build an alert through AlertFactory and show it on the
 * fragment's child fragment manager under the given tag.
 */
@file:JvmName("AlertFragmentKt")

package app.alerts

import alerts.AlertFactory
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.ixvaza.dialogs.genericAlert.GenericAlert

fun Fragment.showAlertWithTitle(
    message: String,
    tag: String = "",
    okButtonStyle: GenericAlert.ButtonStyle = GenericAlert.ButtonStyle.DISMISS,
    @StringRes title: Int? = null,
) {

    // The title is passed through as a nullable string resource, and the tag defaults to empty.
    AlertFactory().successAlert(message, okButtonStyle, title).show(childFragmentManager, tag)
}

fun Fragment.showMessageAlert(
    message: String,
    tag: String = "",
    okButtonStyle: GenericAlert.ButtonStyle = GenericAlert.ButtonStyle.DISMISS,
) {
    AlertFactory().warningAlert(message, okButtonStyle).show(childFragmentManager, tag)
}
