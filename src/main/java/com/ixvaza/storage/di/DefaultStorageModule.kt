/*
 * Registers the Storage binding with Koin; init must be called after Koin has started.
 */
package com.ixvaza.storage.di

import com.ixvaza.storage.DefaultStorage
import com.ixvaza.storage.Storage

import org.koin.core.context.loadKoinModules
import org.koin.dsl.module

object DefaultStorageModule {
    private val storageModule =
        module {
            // A factory binding, so each injection gets a new DefaultStorage built on whatever
            // DiskIO Koin resolves.
            factory<Storage> { DefaultStorage(get()) }
        }

    fun init() {
        loadKoinModules(listOf(storageModule))
    }
}
