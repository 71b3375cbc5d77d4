/*
 * Collects this feature's navigation and view-model Koin modules into one list for a caller to
 * load.
 */
package com.ixvaza.onboarding.internetconnection.di

import org.koin.core.module.Module

object OnBoardingInternetConnectionModuleProvider {
    /**
     * A getter, so each read builds a new list over the same module objects.
     */
    val modules: List<Module>
        get() =
            listOf(
                navigationModule,
                viewModelModule,
            )
}
