/*
 * Implements TermsAndConditionsNavigation by returning the activity's own intent builder, so
 * callers can open the terms screen without referencing the activity class.
 */
package com.ixvaza.terms_and_conditions.navigation

import com.ixvaza.terms_and_conditions.TermsAndConditionsNavigation
import com.ixvaza.terms_and_conditions.presentation.TermsAndConditionsActivity
import app.result.IntentBuilder

class ToTermsAndConditionsNavigation : TermsAndConditionsNavigation {
    override fun getTermsAndConditionsIntent(): IntentBuilder =
        TermsAndConditionsActivity.getIntentBuilder()
}
