/*
 * Adds the feature's navigation, repository and service Koin modules to the global context, then
 * initialises the default storage module; Koin must already be started.
 */
package com.ixvaza.onboarding.biometric.hardware.config

import com.ixvaza.onboarding.biometric.hardware.di.navigationModule
import com.ixvaza.onboarding.biometric.hardware.di.repositoryModule
import com.ixvaza.onboarding.biometric.hardware.di.serviceModule
import com.ixvaza.storage.di.DefaultStorageModule
import org.koin.core.context.loadKoinModules

object BiometricHardwareFeature {
    fun init(){
        loadKoinModules(listOf(navigationModule, repositoryModule, serviceModule))
        DefaultStorageModule.init()
    }
}
