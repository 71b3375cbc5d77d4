/*
 * Registers SocialTipService as a factory built from the container's AuthService,
 * SocialTipRepository and the CoroutineScope qualified "defaultScope". Each resolution fails
 * unless all three are bound.
 */
package com.ixvaza.featureSocialTip.di

import com.ixvaza.featureSocialTip.repository.SocialTipRepository
import com.ixvaza.featureSocialTip.service.SocialTipService
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import org.koin.core.qualifier.named
import kotlinx.coroutines.CoroutineScope
import fenrezo.createModule

private val module = createModule {
    factory<SocialTipService> {
        SocialTipService(
            authService = get<AuthService>(),
            socialTipRepository = get<SocialTipRepository>(),
            coroutineScope = get<CoroutineScope>(named("defaultScope"))
        )
    }
}
internal val serviceModule
    get() = module
