/*
 * Registers UserDataService as one shared instance, wired to the repository, the auth service and
 * the scope named defaultScope.
 */
package com.ixvaza.featureUserData.di

import com.ixvaza.featureUserData.service.UserDataService
import org.koin.core.qualifier.named
import org.koin.dsl.module

internal val serviceModule = module {
    single {
        UserDataService(
            repository = get(),
            authService = get(),
            coroutineScope = get(named("defaultScope"))
        )
    }
}
