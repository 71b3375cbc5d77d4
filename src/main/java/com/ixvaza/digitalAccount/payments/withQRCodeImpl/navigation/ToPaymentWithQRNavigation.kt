/*
 * Implements PaymentWithQRNavigation by returning PaymentWithQRActivity's own IntentBuilder, so
 * callers can open the QR payment screen without referencing the activity class.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.navigation

import app.result.IntentBuilder
import com.ixvaza.digitalAccount.payments.withQRCode.PaymentWithQRNavigation
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.PaymentWithQRActivity

class ToPaymentWithQRNavigation : PaymentWithQRNavigation {

    override fun getPaymentWithQRIntent(): IntentBuilder = PaymentWithQRActivity.getIntentBuilder()

}
