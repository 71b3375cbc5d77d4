/*
 * Registers Koin factories for the biometric repository layer, so each request builds a new
 * repository. One repository is built from the Android context and a BiometricUtil resolved from
 * the graph; the other wraps a disk-backed phone store.
 */
package com.ixvaza.security.level.implementation.di

import com.ixvaza.onboarding.biometric.hardware.util.BiometricUtil
import com.ixvaza.repository.core.disk.DiskIOPhoneStore
import com.ixvaza.security.level.implementation.repository.BiometricCriticalOperationRepository
import com.ixvaza.security.level.implementation.repository.BiometricCriticalOperationRepositoryApi
import com.ixvaza.security.level.implementation.repository.BiometricsPhoneStore
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val repositoryModule = module {
    factory<BiometricCriticalOperationRepository> {
        BiometricCriticalOperationRepositoryApi(
            androidContext(),
            get<BiometricUtil>()
        )
    }
    // The DiskIOPhoneStore is created inline on each call rather than resolved from Koin, so every
    // BiometricsPhoneStore gets its own instance.
    factory<BiometricsPhoneStore> {
        BiometricsPhoneStore(
            DiskIOPhoneStore(
                androidContext()
            ),
        )
    }
}
