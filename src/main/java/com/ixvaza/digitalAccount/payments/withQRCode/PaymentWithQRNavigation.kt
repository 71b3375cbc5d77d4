/*
 * Declares one method that supplies an IntentBuilder for payment with QR.
 */
package com.ixvaza.digitalAccount.payments.withQRCode

import app.result.IntentBuilder

interface PaymentWithQRNavigation {
    fun getPaymentWithQRIntent(): IntentBuilder
}
