/*
 * Supplies the intent builder for the activation code screen through the public navigation
 * interface, so callers need not know that activity.
 */
package com.ixvaza.featureActivationCode.navigation

import com.ixvaza.featureActivationCode.ui.view.ActivationCodeActivity
import com.ixvaza.featureActivationCodePublic.ActivationCodeNavigation
import app.result.IntentBuilder

class ToActivationCodeNavigation : ActivationCodeNavigation {
    override fun getActivationCodeIntent(): IntentBuilder {
        // Delegates entirely to the activity's own builder factory.
        return ActivationCodeActivity.getIntentBuilder()
    }
}
