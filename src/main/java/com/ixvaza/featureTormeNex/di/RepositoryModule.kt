/*
 * Koin module binding TormeNexRepository to TormeNexRepositoryApi; factory creates a new instance
 * on every injection.
 */
package com.ixvaza.featureTormeNex.di

import com.ixvaza.featureTormeNex.repository.TormeNexRepository
import com.ixvaza.featureTormeNex.repository.TormeNexRepositoryApi
import org.koin.dsl.module

val repositoryModule = module {

    factory<TormeNexRepository> {
        TormeNexRepositoryApi(get())
    }
}
