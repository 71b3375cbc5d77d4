/*
 * Binds the public InstallmentsService to its implementation, wiring in authentication, the
 * repository, the event logger and a coroutine scope.
 */
package com.ixvaza.payments.services.installmentsImplementation.di

import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.payments.services.installmentsImplementation.analytics.InstallmentsServiceEventLogger
import com.ixvaza.payments.services.installmentsImplementation.repository.InstallmentsRepository
import com.ixvaza.payments.services.installmentsImplementation.service.InstallmentsServiceImpl
import com.ixvaza.payments.services.installmentsPublic.service.InstallmentsService
import kotlinx.coroutines.CoroutineScope
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

val serviceModule: Module = module {
    single<InstallmentsService> {
        // As a single, the factory-built repository and logger are resolved once and kept; the
        // scope must be registered as defaultScope.
        InstallmentsServiceImpl(
            get<AuthService>(),
            get<InstallmentsRepository>(),
            get<InstallmentsServiceEventLogger>(),
            get<CoroutineScope>(named("defaultScope")),
        )
    }
}
