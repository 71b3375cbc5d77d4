/*
 * Contract that builds an intent for showing a given terms type.
 */
package com.ixvaza.featureTermsAndConditionsPublic

import app.result.IntentBuilder

interface TermsAndConditionNavigation {
    fun getTermsAndConditionIntent(termsAndConditionType: TermsAndConditionType): IntentBuilder
}
