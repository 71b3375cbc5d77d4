/*
 * Binds the public ActivationCodeNavigation to ToActivationCodeNavigation, with a new instance per
 * injection.
 */
package com.ixvaza.featureActivationCode.koin

import com.ixvaza.featureActivationCode.navigation.ToActivationCodeNavigation
import com.ixvaza.featureActivationCodePublic.ActivationCodeNavigation
import org.koin.dsl.module

val navigationModule = module {
    factory<ActivationCodeNavigation> { ToActivationCodeNavigation() }
}
