/*
 * Provides Storage as a DefaultStorage built over the DiskIO already registered in Koin.
 */
package com.ixvaza.onboarding.biometric.hardware.di

import com.ixvaza.repository.core.disk.DiskIO
import com.ixvaza.storage.DefaultStorage
import com.ixvaza.storage.Storage
import org.koin.dsl.module

val repositoryModule = module{
    factory<Storage> {
        // Resolution fails if no DiskIO definition is loaded.
        val diskIO = get<DiskIO>(DiskIO::class, null, null)
        DefaultStorage(diskIO)
    }
}
