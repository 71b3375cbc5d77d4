/*
 * Contract returning an IntentBuilder; Koin binds it to ToTermsAndConditionsNavigation.
 */
package com.ixvaza.terms_and_conditions

import app.result.IntentBuilder

interface TermsAndConditionsNavigation {
    fun getTermsAndConditionsIntent(): IntentBuilder
}
