/*
 * Koin module that registers SalesRepository as a factory, so each lookup builds a new
 * SalesRepositoryApi around the ServiceGenerator resolved from the same container.
 */
package com.ixvaza.payments.services.sales.di

import com.telvavel.ixvaza.core.ServiceGenerator
import com.ixvaza.payments.services.sales.repository.SalesRepository
import com.ixvaza.payments.services.sales.repository.SalesRepositoryApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import fenrezo.createModule
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier

val repositoryModule: Module = createModule {
    // Factory definition of SalesRepository in the root scope, backed by SalesRepositoryApi
    val beanDefinition = BeanDefinition<SalesRepository>(
        StringQualifier("_root_"), // Koin's root scope
        SalesRepository::class,
        null,
        { SalesRepositoryApi(get(ServiceGenerator::class, null, null)) },
        Kind.Factory,
        emptyList()
    )
    // The factory kind means no instance is cached, and every injection runs the definition lambda
    // again.
    val instanceFactory = FactoryInstanceFactory(beanDefinition)
    // Indexed under SalesRepository, so requests for that interface resolve to this definition.
    indexPrimaryType(instanceFactory)
    Pair(this, instanceFactory)
}
