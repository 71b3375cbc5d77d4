/*
 * Registers the recharges payment service, wiring it to the authentication service, the repository
 * and a named coroutine scope.
 */
package com.ixvaza.featureRechargesPaymentWebview.di

import com.ixvaza.featureRechargesPaymentWebview.data_access.RechargesServicesRepository
import com.ixvaza.featureRechargesPaymentWebview.services.RechargesServicePaymentService
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import kotlinx.coroutines.CoroutineScope
import org.koin.core.qualifier.named
import org.koin.dsl.module

val serviceModule = module {
    // As a single, one shared service instance lives for the whole container; the scope resolves
    // only if a CoroutineScope is registered under the name defaultScope.
    single<RechargesServicePaymentService> { RechargesServicePaymentService(
        get<AuthService>(),
        get<RechargesServicesRepository>(),
        get<CoroutineScope>(named("defaultScope"))
    )}
}
