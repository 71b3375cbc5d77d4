/*
 * Registers one shared SignatureService built from the auth service, the repository and the
 * "defaultScope" coroutine scope.
 */
package com.ixvaza.payments.additionaldata.signatureImplementation.di

import com.ixvaza.payments.additionaldata.signatureImplementation.service.SignatureService
import org.koin.core.qualifier.named
import org.koin.dsl.module

internal val serviceModule =
    module {
        // Because this binding is a single, the factory-made repository injected here stays fixed
        // for the Koin context's lifetime.
        single<SignatureService> {
            SignatureService(
                authService = get(),
                signatureRepository = get(),
                coroutineScope = get(named("defaultScope")),
            )
        }
    }
