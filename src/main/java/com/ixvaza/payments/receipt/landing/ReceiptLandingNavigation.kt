/*
 * Declares how a receipt landing request is turned into an intent builder.
 */
package com.ixvaza.payments.receipt.landing

import app.result.IntentBuilder
import com.ixvaza.payments.receipt.landing.model.ReceiptLandingRequest

interface ReceiptLandingNavigation {
    fun getReceiptLandingIntent(data: ReceiptLandingRequest): IntentBuilder
}
