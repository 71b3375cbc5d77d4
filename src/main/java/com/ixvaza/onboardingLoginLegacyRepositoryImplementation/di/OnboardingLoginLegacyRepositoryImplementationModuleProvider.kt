package com.ixvaza.onboardingLoginLegacyRepositoryImplementation.di

object OnboardingLoginLegacyRepositoryImplementationModuleProvider {

    /**
     * Lists every module of this package so callers load them together.
     */
    fun getModules() = listOf(
        repositoryModule,
        gsonAdapterApplierModule
    )
}
