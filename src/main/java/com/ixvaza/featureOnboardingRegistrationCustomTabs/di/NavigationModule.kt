/*
 * Koin module that binds OnBoardingNavigation to one shared
 * ToOnboardingRegistrationCustomTabsNavigation, so onboarding requests get the custom-tab
 * implementation.
 */
package com.ixvaza.featureOnboardingRegistrationCustomTabs.di

import com.ixvaza.featureOnboardingRegistrationCustomTabs.navigation.ToOnboardingRegistrationCustomTabsNavigation
import com.ixvaza.featureOnboardingRegistrationWebviewPublic.OnBoardingNavigation
import org.koin.dsl.module

val navigationModule = module {
    single<OnBoardingNavigation> { ToOnboardingRegistrationCustomTabsNavigation() }
}
