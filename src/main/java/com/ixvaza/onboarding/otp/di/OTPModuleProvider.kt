/*
 * Loads all five OTP Koin modules into the running Koin context. Koin must already be started when
 * init is called.
 */
package com.ixvaza.onboarding.otp.di

import org.koin.core.context.loadKoinModules

object OTPModuleProvider {
    fun init() {
        loadKoinModules(
            listOf(
                navigationModule,
                gsonAdapterApplierModule,
                repositoryModule,
                serviceModule,
                viewModelModule
            )
        )
    }
}
