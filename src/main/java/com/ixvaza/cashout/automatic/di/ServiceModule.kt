/*
 * Builds the cash-out service from the auth service, the repository and a named coroutine scope,
 * and wraps DiskIO for local settings. Each dependency must be declared in some loaded module, or
 * resolution fails.
 */
package com.ixvaza.cashout.automatic.di

import com.ixvaza.cashout.automatic.localSettings.LocalSettingsAutoCashOutDisk
import com.ixvaza.cashout.automatic.repository.AutoCashOutRepository
import com.ixvaza.cashout.automatic.service.AutomaticCashOutService
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.repository.core.disk.DiskIO
import kotlinx.coroutines.CoroutineScope
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Declares the automatic cash-out service and its local settings storage as singletons.
 */
val serviceModule = module {
    // The repository is a factory, so this singleton keeps the single repository instance it
    // received when created.
    single<AutomaticCashOutService> {
        AutomaticCashOutService(
            get<AuthService>(),
            get<AutoCashOutRepository>(),
            get<CoroutineScope>(named("defaultScope")),
        )
    }

    single<LocalSettingsAutoCashOutDisk> {
        LocalSettingsAutoCashOutDisk(get<DiskIO>())
    }
}
