/*
 * Exposes the two onboarding Koin modules as a list, rebuilt on every read.
 */
package com.ixvaza.onboarding.appOnboarding.di

import org.koin.core.module.Module

object AppOnboardingModuleProvider {

    val modules: List<Module> get() =
        listOf(navigationModule, viewModelModule)
}
