package com.ixvaza.featureServicespayment.navigation

import com.ixvaza.featureServicespayment.presentation.main.ServicesPaymentActivity
import com.ixvaza.featureServicespaymentPublic.FeatureServicesPaymentNavigation
import app.result.IntentBuilder

/**
 * Exposes this feature's entry point through the public navigation interface.
 */
class ToServicesPaymentNavigation : FeatureServicesPaymentNavigation {
    override fun getServicesPaymentIntent(): IntentBuilder {
        // Every caller gets a new builder aimed at the activity.
        return ServicesPaymentActivity.getIntentBuilder()
    }
}
