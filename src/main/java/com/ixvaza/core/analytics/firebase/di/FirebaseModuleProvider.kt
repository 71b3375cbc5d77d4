/*
 * Groups the Koin modules for Firebase analytics.
 */
package com.ixvaza.core.analytics.firebase.di

import org.koin.core.module.Module

public object FirebaseModuleProvider {
    public fun getModules(): List<Module> = listOf(
        firebaseModule
    )
}
