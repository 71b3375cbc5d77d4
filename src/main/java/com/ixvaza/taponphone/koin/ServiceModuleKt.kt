/*
 * Registers three Koin singletons for transaction keys and terminal setup. Each is built on its
 * first lookup and then shared. The terminal service depends on the other two services, so all of
 * them must resolve from one container.
 */
@file:JvmName("ServiceModuleKt")

package com.ixvaza.taponphone.koin

import com.ixvaza.taponphone.service.TapOnPhoneTerminalConfigurationService
import com.ixvaza.taponphone.service.TapOnPhoneTerminalService
import com.ixvaza.taponphone.service.TransactionKeyService
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val serviceModule = module {

    single<TransactionKeyService> {
        TransactionKeyService(
            transactionKeyRepository = get(),
            subsidiaryService = get(),
            authService = get()
        )
    }

    single<TapOnPhoneTerminalConfigurationService> {
        TapOnPhoneTerminalConfigurationService(
            settingsService = get(),
            subsidiaryService = get()
        )
    }

    // androidContext() works only when Koin was started with an Android context; otherwise
    // resolving this singleton fails.
    single<TapOnPhoneTerminalService> {
        TapOnPhoneTerminalService(
            configurationService = get(),
            transactionKeyService = get(),
            context = androidContext(),
            masterCardFileRepository = get(),
            aLogContextFactory = get()
        )
    }

}
