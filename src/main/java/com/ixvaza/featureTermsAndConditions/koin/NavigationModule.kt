/*
 * Koin module binding TermsAndConditionNavigation to a new ToTermsAndConditionNavigation on every
 * request, as it is a factory.
 */
package com.ixvaza.featureTermsAndConditions.koin

import com.ixvaza.featureTermsAndConditionsPublic.TermsAndConditionNavigation
import com.ixvaza.featureTermsAndConditions.navigation.ToTermsAndConditionNavigation
import org.koin.dsl.module

val navigationModule = module {
    factory<TermsAndConditionNavigation> { ToTermsAndConditionNavigation() }
}
