/*
 * Exposes one call that returns an IntentBuilder for activation-code navigation.
 */
package com.ixvaza.featureActivationCodePublic

import app.result.IntentBuilder

interface ActivationCodeNavigation {
    fun getActivationCodeIntent(): IntentBuilder
}
