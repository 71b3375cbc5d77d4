/*
 * Registers the authentication layer as Koin singletons. Stored OAuth tokens are read twice: once
 * to seed the token holder, and once to build the Authorization header interceptor that the holder
 * receives. The API repository is wrapped by a caching repository, which both the auth service and
 * the token authenticator use. Both also share one token holder, fetched through its library
 * interface and cast back to the local class.
 */
package com.ixvaza.onboarding.authentication.service.implementation.di

import org.koin.core.module.Module
import com.telvavel.ixvaza.core.HeaderInterceptor
import com.telvavel.ixvaza.core.ServiceGenerator
import com.ixvaza.onboarding.authentication.service.implementation.model.OAuthTokenHolder
import com.ixvaza.onboarding.authentication.service.implementation.model.OAuthTokens
import com.ixvaza.onboarding.authentication.service.implementation.repository.AuthRepository
import com.ixvaza.onboarding.authentication.service.implementation.repository.AuthRepositoryApi
import com.ixvaza.onboarding.authentication.service.implementation.repository.AuthRepositoryCache
import com.ixvaza.onboarding.authentication.service.implementation.service.AuthServiceImplementation
import com.ixvaza.onboarding.authentication.service.implementation.service.OAuthTokenAuthenticator
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.onboardingAuthenticationServicePublic.DeviceInfoProvider
import com.ixvaza.storage.Storage
import org.koin.core.qualifier.named
import org.koin.dsl.module
import okhttp3.Authenticator
import com.ixvaza.cps.apiclient.auth.TokenHolder as OAuthTokenHolder2
import java.util.concurrent.locks.ReentrantLock

/**
 * Every call returns the same module object.
 */
fun getServiceModule(): Module {
    return moduleDefinition
}

// Returns the stored OAuth tokens, or null when they cannot be read.
fun tryToObtainOAuthToken(storage: Storage): OAuthTokens? {
    return try {
        storage.getObject("OAUTH_TOKEN_KEY", OAuthTokens::class.java)
    } catch (e: Exception) {
        null
    }
}

private val moduleDefinition = module {
    single<AuthService> {
        // The cast works only because the OAuthTokenHolder2 binding below builds an
        // OAuthTokenHolder. Binding another implementation would make this cast, and the one in
        // the authenticator, throw.
        AuthServiceImplementation(
            authRepository = get(),
            tokenHolder = get<OAuthTokenHolder2>() as OAuthTokenHolder,
            sessionExpirer = get(),
            taxSettingsProviderUpdater = get(),
            oAuthCredentials = get(),
            diskIO = get(),
            coroutineScope = get(named("defaultScope"), null)
        )
    }

    // Tokens found in storage are set on the holder once, when it is created. If none can be read,
    // the holder starts empty.
    single<OAuthTokenHolder2> {
        OAuthTokenHolder(get(named("AUTH_HEADER_INTERCEPTOR")))
            .also { holder ->
                tryToObtainOAuthToken(storage = get())?.let { oAuthTokens ->
                    holder.setOAuthTokens(oAuthTokens)
                }
            }
    }

    single {
        // The lazy delays looking up the named generator until the API repository first reads it.
        AuthRepositoryApi(serviceGenerator = lazy {
            get<ServiceGenerator>(named("AUTH_SERVICE_GENERATOR_WITHOUT_AUTHENTICATOR"))
        })
    }

    single<AuthRepository> {
        AuthRepositoryCache(
            authRepositoryApi = get(),
            storage = get())
    }

    // The lock is made once with this singleton, so every request through this authenticator
    // shares it.
    single<Authenticator> {
        OAuthTokenAuthenticator(
            authRepository = get(),
            tokenHolder = get<OAuthTokenHolder2>() as OAuthTokenHolder,
            oAuthCredentials = get(),
            lock = ReentrantLock())
    }

    // The header value is fixed when this singleton is created. A stored token abc gives "Bearer
    // abc", and no stored token gives null.
    single(named("AUTH_HEADER_INTERCEPTOR")) {
        HeaderInterceptor(
            headerName = "Authorization",
            value = tryToObtainOAuthToken(storage = get())?.accessToken?.token?.let { "Bearer $it" }
        )
    }

    single(named("DEVICE_INFO_INTERCEPTOR")) {
        HeaderInterceptor(
            headerName = "X-DEVICE-INFO",
            value = DeviceInfoProvider(get(), get()).getDeviceInfoBase64()
        )
    }
}
