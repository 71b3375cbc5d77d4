package com.ixvaza.payments.services.sales.di

import com.telvavel.ixvaza.core.ServiceGenerator
import com.ixvaza.payments.services.sales.repository.SalesRepository
import com.ixvaza.payments.services.sales.repository.SalesRepositoryApi
import app.scope.BeanDefinition
import app.scope.ScopeKind
import app.di5.UnscopedInstance
import fenrezo.createModule
import org.koin.core.module.Module as KoinModule
import qualifiers.Qualifiers

val repositoryModule: KoinModule = createModule {
    // Factory definition of SalesRepository in the root scope, backed by SalesRepositoryApi
    val beanDefinition = BeanDefinition<SalesRepository>(
        Qualifiers.rootScopeQualifier,
        SalesRepository::class,
        null,
        { SalesRepositoryApi(get(ServiceGenerator::class, null, null)) },
        ScopeKind.Factory,
        emptyList()
    )
    // With Factory kind, every lookup builds a new SalesRepositoryApi from the ServiceGenerator
    // resolved at that time.
    val instanceFactory = UnscopedInstance(beanDefinition)
    register(instanceFactory)
    Pair(this, instanceFactory)
}
