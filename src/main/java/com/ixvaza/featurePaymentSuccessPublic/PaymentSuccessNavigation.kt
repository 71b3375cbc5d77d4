/*
 * Contract that turns login data and a finished HistoryOperation into an IntentBuilder for the
 * payment success screen; sendReceipt defaults to true.
 */
package com.ixvaza.featurePaymentSuccessPublic

import app.result.IntentBuilder
import com.ixvaza.model.HistoryOperation
import com.model.ixvaza.model.MaterialLoginData

interface PaymentSuccessNavigation {
    fun getPaymentSuccessIntent(
        loginData : MaterialLoginData,
        operation: HistoryOperation,
        sendReceipt : Boolean = true
    ) : IntentBuilder
}
