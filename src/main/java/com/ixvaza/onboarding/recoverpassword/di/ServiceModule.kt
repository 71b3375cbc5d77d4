/*
 * Registers one shared recover-password service built from the auth service, the repository and
 * the CoroutineScope qualified as defaultScope. All three must be resolvable from loaded Koin
 * modules, and the scope must be registered under exactly that name.
 */
package com.ixvaza.onboarding.recoverpassword.di

import com.ixvaza.onboarding.recoverpassword.repository.RecoverPasswordRepository
import com.ixvaza.onboarding.recoverpassword.service.RecoverPasswordService
import com.ixvaza.onboarding.recoverpassword.service.RecoverPasswordServiceImpl
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import kotlinx.coroutines.CoroutineScope
import org.koin.core.qualifier.named
import org.koin.dsl.module

val serviceModule = module {
    single<RecoverPasswordService> { RecoverPasswordServiceImpl(get<AuthService>(), get<RecoverPasswordRepository>(), get<CoroutineScope>(named("defaultScope"))) }
}
