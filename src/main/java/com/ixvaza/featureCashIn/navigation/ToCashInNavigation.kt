/*
 * Exposes CashInActivity's intent builder through the public cash-in navigation interface, hiding
 * the activity class.
 */
package com.ixvaza.featureCashIn.navigation

import com.ixvaza.featureCashIn.presentation.main.CashInActivity
import com.ixvaza.featureCashinPublic.FeatureCashInNavigation
import app.result.IntentBuilder

class ToCashInNavigation : FeatureCashInNavigation {
    override fun getCashInIntent(): IntentBuilder = CashInActivity.intentBuilder
}
