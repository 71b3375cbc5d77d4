/*
 * Koin module that binds the public CvvNavigation interface to its implementation.
 */
package com.ixvaza.payments.additionaldata.cvvImplementation.di

import com.ixvaza.payments.additionaldata.cvvImplementation.navigation.ToCvvNavigation
import com.ixvaza.payments.additionaldata.cvvPublic.CvvNavigation
import org.koin.core.module.Module
import org.koin.dsl.module

val navigationModule: Module = module {
    // Declared as factory, not single, so each resolve returns a new ToCvvNavigation.
    factory<CvvNavigation> { ToCvvNavigation() }
}
