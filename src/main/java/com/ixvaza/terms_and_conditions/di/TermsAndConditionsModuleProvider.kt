/*
 * Loads all five terms modules into the running Koin context in one call.
 */
package com.ixvaza.terms_and_conditions.di

import org.koin.core.context.loadKoinModules

object TermsAndConditionsModuleProvider {
    fun init(){
        // Must run after Koin has started, because loadKoinModules adds to the global context.
        loadKoinModules(
            listOf(
                navigationModule,
                repositoryModule,
                serviceModule,
                viewModelModule,
                gsonAdapterApplierModule
            )
        )
    }
}
