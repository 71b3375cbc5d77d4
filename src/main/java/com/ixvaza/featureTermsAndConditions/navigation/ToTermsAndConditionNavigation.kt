/*
 * Implements the public terms navigation contract by returning the activity's intent builder for
 * the requested terms type.
 */
package com.ixvaza.featureTermsAndConditions.navigation

import app.result.IntentBuilder
import com.ixvaza.featureTermsAndConditions.ui.view.TermsAndConditionsActivity
import com.ixvaza.featureTermsAndConditionsPublic.TermsAndConditionNavigation
import com.ixvaza.featureTermsAndConditionsPublic.TermsAndConditionType

class ToTermsAndConditionNavigation : TermsAndConditionNavigation {
    override fun getTermsAndConditionIntent(termsAndConditionType: TermsAndConditionType): IntentBuilder {
        // The type is forwarded unchanged, and how it is stored in the intent is left to the
        // activity.
        return TermsAndConditionsActivity.getIntentBuilder(termsAndConditionType)
    }
}
