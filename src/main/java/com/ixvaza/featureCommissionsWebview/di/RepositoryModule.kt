/*
 * Binds CommissionsRepository to CommissionsRepositoryApi, created anew on each injection with a
 * ServiceGenerator that another Koin module must provide.
 */
package com.ixvaza.featureCommissionsWebview.di

import com.telvavel.ixvaza.core.ServiceGenerator
import com.ixvaza.featureCommissionsWebview.data.api.CommissionsRepositoryApi
import com.ixvaza.featureCommissionsWebview.data_access.CommissionsRepository
import org.koin.dsl.module

val repositoryModule = module {
    factory<CommissionsRepository> { CommissionsRepositoryApi(get<ServiceGenerator>()) }
}
