/*
 * Binds the navigation interface to its implementation in Koin as a factory, so each lookup gets a
 * new instance.
 */
package com.ixvaza.onboarding.appOnboarding.di

import com.ixvaza.onboarding.appOnboarding.AppOnBoardingNavigation
import com.ixvaza.onboarding.appOnboarding.AppOnboardingNavigationImplementation
import org.koin.dsl.module

internal val navigationModule = module {
    factory<AppOnBoardingNavigation> { AppOnboardingNavigationImplementation() }
}
