/*
 * Exposes this feature's Koin module list, which holds serviceModule.
 */
package com.ixvaza.onboardingLoginDataServiceImplementation.di

import org.koin.core.module.Module

object OnboardingLoginDataServiceImplementationModuleProvider {
    val modules: List<Module> get() = listOf(serviceModule)
}
