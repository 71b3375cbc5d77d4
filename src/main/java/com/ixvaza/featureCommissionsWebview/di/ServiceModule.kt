/*
 * Registers CommissionsService as a Koin singleton built from the auth service, the commissions
 * repository and the coroutine scope named defaultScope.
 */
package com.ixvaza.featureCommissionsWebview.di

import com.ixvaza.featureCommissionsWebview.data_access.CommissionsRepository
import com.ixvaza.featureCommissionsWebview.services.CommissionsService
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import kotlinx.coroutines.CoroutineScope
import org.koin.core.qualifier.named
import org.koin.dsl.module

val serviceModule = module {
    // As a singleton, the service resolves the factory-bound repository only once, on first
    // injection.
    single {
        CommissionsService(
            authService = get<AuthService>(),
            commissionsRepository = get<CommissionsRepository>(),
            coroutineScope = get<CoroutineScope>(named("defaultScope"))
        )
    }
}
