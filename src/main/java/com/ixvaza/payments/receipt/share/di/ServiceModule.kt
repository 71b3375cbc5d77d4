/*
 * Registers ReceiptShareService as a Koin single, so all consumers share one instance built from
 * AuthService, the repository and a named coroutine scope.
 */
package com.ixvaza.payments.receipt.share.di

import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.payments.receipt.share.repository.ReceiptShareRepository
import com.ixvaza.payments.receipt.share.service.ReceiptShareService
import kotlinx.coroutines.CoroutineScope
import org.koin.core.qualifier.named
import org.koin.dsl.module

val serviceModule = module {

    // The scope is looked up by the qualifier defaultScope, so resolution fails unless a
    // CoroutineScope is registered under that exact name.
    single {
        ReceiptShareService(
            get<AuthService>(),
            get<ReceiptShareRepository>(),
            get<CoroutineScope>(named("defaultScope"))
        )
    }
}
