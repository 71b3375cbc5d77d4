/*
 * Groups the repository and Gson adapter modules into one list, which is built anew on every read.
 */
package com.ixvaza.onboardingLoginLegacyRepositoryImplementation.di

object OnboardingLoginLegacyRepositoryImplementationModuleProvider {

    val modules get() = listOf(
        repositoryModule,
        gsonAdapterApplierModule
    )
}
