/*
 * Contract that maps an OperationRequest to an IntentBuilder for tap-on-phone.
 */
package com.ixvaza.featuretaponphonepublic

import com.model.ixvaza.checkout.OperationRequest
import app.result.IntentBuilder

interface TapOnPhoneNavigation {
    fun getTapOnPhoneIntent(operationRequest: OperationRequest): IntentBuilder
}
