/*
 * Registers a Koin singleton that binds LoginDataService to LoginDataServiceImplementation. Its
 * collaborators are resolved from the container when the singleton is first requested. The
 * tokenHolder argument comes from the API client's TokenHolder, imported under the alias
 * OAuthTokenHolder.
 */
package com.ixvaza.onboardingLoginDataServiceImplementation.di

import android.os.Handler
import android.os.Looper
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.onboardingLoginDataServiceImplementation.service.LoginDataServiceImplementation
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService
import com.ixvaza.onboardingLoginLegacyRepositoryPublic.LegacyLoginRepository
import com.ixvaza.repository.subsidiary.SubsidiaryRepository
import com.model.ixvaza.config.AppConfiguration
import app.nfc.NfcChecker
import org.koin.dsl.module
import app.resources3.MaterialCurrencyListener
import com.ixvaza.cps.apiclient.auth.TokenHolder as OAuthTokenHolder
import app.resources3.ResettableState

val serviceModule = module {
    single<LoginDataService> {
        LoginDataServiceImplementation(
            authService = get<AuthService>(),
            tokenHolder = get<OAuthTokenHolder>(),
            legacyLoginRepository = get<LegacyLoginRepository>(),
            currencyProviderUpdater = get<MaterialCurrencyListener>(),
            subsidiaryRepository = get<SubsidiaryRepository>(),
            taxSettingsProviderUpdater = get<ResettableState>(),
            hasTaxesSettingsApi = get<AppConfiguration>().hasTaxSettingsApi,
            handler = Handler(Looper.getMainLooper()),
            nfcAdapterWrapper = get<NfcChecker>()
        )
    }
}
