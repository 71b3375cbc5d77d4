/*
 * Exposes an intent builder for opening the services payment screen.
 */
package com.ixvaza.featureServicespaymentPublic

import app.result.IntentBuilder

interface FeatureServicesPaymentNavigation {

    fun getServicesPaymentIntent(): IntentBuilder
}
