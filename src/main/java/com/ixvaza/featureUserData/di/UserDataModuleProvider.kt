/*
 * Public entry point that exposes this feature's Gson deserializers and its Koin modules for the
 * app to install. Both lists are rebuilt on each access.
 */
package com.ixvaza.featureUserData.di

import com.ixvaza.featureUserData.deserializers.UserDataWebviewGsonAdapterDeclarations

object UserDataModuleProvider {

    val deserializers
        get() = UserDataWebviewGsonAdapterDeclarations.deserializers

    val modules
        get() = listOf(
            navigationModule,
            repositoryModule,
            serviceModule,
            viewModelModule
        )
}
