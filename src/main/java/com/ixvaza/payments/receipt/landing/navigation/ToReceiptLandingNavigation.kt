/*
 * Builds the launch request for the receipt landing screen, passing on the request's animation
 * flag and adding FLAG_ACTIVITY_FORWARD_RESULT so the screen's result goes back to the current
 * activity's caller.
 */
package com.ixvaza.payments.receipt.landing.navigation

import android.content.Intent
import com.ixvaza.payments.receipt.landing.ReceiptLandingNavigation
import com.ixvaza.payments.receipt.landing.model.ReceiptLandingRequest
import com.ixvaza.payments.receipt.landing.ui.ReceiptLandingActivity
import app.result.IntentBuilder

internal class ToReceiptLandingNavigation : ReceiptLandingNavigation {
    override fun getReceiptLandingIntent(data: ReceiptLandingRequest): IntentBuilder {
        return ReceiptLandingActivity.getIntentBuilder(data, data.startsWithAnimation)
            .apply { addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT) }
    }
}
