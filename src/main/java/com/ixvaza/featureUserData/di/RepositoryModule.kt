/*
 * Koin binding of the repository interface to its API implementation, built per lookup from the
 * injected service generator.
 */
package com.ixvaza.featureUserData.di

import com.ixvaza.featureUserData.repository.UserDataRepository
import com.ixvaza.featureUserData.repository.UserDataRepositoryApi
import org.koin.dsl.module

internal val repositoryModule = module {
    factory<UserDataRepository> {
        UserDataRepositoryApi(
            serviceGenerator = get()
        )
    }
}
