/*
 * Public contract through which other features get an intent builder for the cash-in screen.
 */
package com.ixvaza.featureCashinPublic

import app.result.IntentBuilder

interface FeatureCashInNavigation {
    fun getCashInIntent(): IntentBuilder
}
