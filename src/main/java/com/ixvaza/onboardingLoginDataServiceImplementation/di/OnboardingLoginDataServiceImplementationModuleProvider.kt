package com.ixvaza.onboardingLoginDataServiceImplementation.di

import org.koin.core.module.Module

object OnboardingLoginDataServiceImplementationModuleProvider {
    /**
     * Only serviceModule is listed; its get() calls need bindings from other loaded modules.
     */
    fun getModules(): List<Module> = listOf(serviceModule)
}
