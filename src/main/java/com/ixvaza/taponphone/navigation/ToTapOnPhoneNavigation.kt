/*
 * Implements TapOnPhoneNavigation by passing the operation request straight to
 * TapOnPhoneActivity.getIntentBuilder, with no logic of its own.
 */
package com.ixvaza.taponphone.navigation

import com.ixvaza.featuretaponphonepublic.TapOnPhoneNavigation
import com.ixvaza.taponphone.ui.view.TapOnPhoneActivity
import com.model.ixvaza.checkout.OperationRequest
import app.result.IntentBuilder

class ToTapOnPhoneNavigation : TapOnPhoneNavigation {
    override fun getTapOnPhoneIntent(operationRequest: OperationRequest): IntentBuilder {
        return TapOnPhoneActivity.getIntentBuilder(operationRequest)
    }
}
