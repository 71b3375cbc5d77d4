/*
 * Creates a new ActivationCodeService per request and runs it on the coroutine scope registered
 * under the name defaultScope.
 */
package com.ixvaza.featureActivationCode.koin

import com.ixvaza.featureActivationCode.services.ActivationCodeService
import org.koin.core.qualifier.named
import org.koin.dsl.module

val servicesModule = module {
    factory<ActivationCodeService> {
        ActivationCodeService(
            activationCodeRepository = get(),
            authService = get(),
            coroutineScope = get(named("defaultScope"))
        )
    }
}
