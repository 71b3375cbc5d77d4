/*
 * Koin module binding TermsAndConditionsNavigation to ToTermsAndConditionsNavigation; factory
 * builds a new instance on every injection.
 */
package com.ixvaza.terms_and_conditions.di

import com.ixvaza.terms_and_conditions.TermsAndConditionsNavigation
import com.ixvaza.terms_and_conditions.navigation.ToTermsAndConditionsNavigation
import org.koin.dsl.module

internal val navigationModule = module {
    factory<TermsAndConditionsNavigation> { ToTermsAndConditionsNavigation() }
}
