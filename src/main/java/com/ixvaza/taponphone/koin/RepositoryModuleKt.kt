/*
 * Binds TransactionKeyRepository to TransactionKeyRepositoryApi through a factory, so each
 * injection builds a new instance from the container's service generator and error handler.
 */
@file:JvmName("RepositoryModuleKt")

package com.ixvaza.taponphone.koin

import com.ixvaza.taponphone.repository.TransactionKeyRepository
import com.ixvaza.taponphone.repository.TransactionKeyRepositoryApi
import org.koin.dsl.module

val repositoryModule = module {

    factory<TransactionKeyRepository> {
        TransactionKeyRepositoryApi(
            serviceGenerator = get(),
            errorHandler = get()
        )
    }
}
