package com.ixvaza.featureUserData.di

import com.ixvaza.featureUserData.service.UserDataService
import org.koin.core.qualifier.named
import org.koin.dsl.module

internal val serviceModule = module {
    // One shared instance; needs a scope registered under "defaultScope".
    single {
        UserDataService(
            userDataRepository = get(),
            authService = get(),
            scope = get(named("defaultScope"))
        )
    }
}
