/*
 * Bundles string resources for a dialog's title, body text and dismiss button, each defaulting to
 * a fixed resource so callers override only what differs.
 */
package com.ixvaza.security.level.model

import androidx.annotation.StringRes
import com.ixvaza.features.securityLevelPublic.R

data class NoBiometricsDialogRes(
    @StringRes val title:Int= R.string.feature_payment_with_qr_set_unlock_method,
    @StringRes val content:Int= R.string.feature_payment_with_qr_set_unlock_method_paragraph,
    @StringRes val dismissButton:Int=  R.string.understood
)
