/*
 * Binds ActivationCodeRepository to ActivationCodeRepositoryApi, with a new instance per request.
 * Koin resolves serviceGenerator from whichever module provides it.
 */
package com.ixvaza.featureActivationCode.koin

import com.ixvaza.featureActivationCode.repository.ActivationCodeRepository
import com.ixvaza.featureActivationCode.repository.ActivationCodeRepositoryApi
import org.koin.dsl.module

val repositoryModule = module {
    factory<ActivationCodeRepository> {
        ActivationCodeRepositoryApi(
            serviceGenerator = get()
        )
    }
}
