/*
 * Lists the Koin modules for onboarding registration, which hold only the custom-tabs navigation
 * module. A new list is built on every access.
 */
package com.ixvaza.featureOnboardingRegistration.di

import com.ixvaza.featureOnboardingRegistrationCustomTabs.di.navigationModule
import org.koin.core.module.Module

object OnboardingRegistrationModuleProvider {

    val modules: List<Module> get() = listOf(navigationModule)
}
