/*
 * Provides SignatureRepository as a factory backed by SignatureRepositoryApi. Its network
 * interface comes from the ServiceGenerator that Koin supplies.
 */
package com.ixvaza.payments.additionaldata.signatureImplementation.di

import com.telvavel.ixvaza.core.ServiceGenerator
import com.ixvaza.payments.additionaldata.signatureImplementation.api.SignatureNetworkApi
import com.ixvaza.payments.additionaldata.signatureImplementation.repository.SignatureRepository
import com.ixvaza.payments.additionaldata.signatureImplementation.repository.SignatureRepositoryApi
import org.koin.dsl.module

internal val repositoryModule =
    module {
        factory<SignatureRepository> {
            // A ServiceGenerator must already be registered in Koin. createService is called again
            // on every resolution.
            SignatureRepositoryApi(
                get<ServiceGenerator>().createService(SignatureNetworkApi::class.java),
            )
        }
    }
