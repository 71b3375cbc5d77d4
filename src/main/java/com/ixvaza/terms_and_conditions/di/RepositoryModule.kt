/*
 * Koin module that builds the repository from a network service created by ServiceGenerator and
 * from a HostProvider resolved with the Application host type.
 */
package com.ixvaza.terms_and_conditions.di

import com.telvavel.ixvaza.core.ServiceGenerator
import com.ixvaza.network.host.HostProvider
import com.ixvaza.network.host.HostsType
import com.ixvaza.terms_and_conditions.api.TermsAndConditionsNetworkApi
import com.ixvaza.terms_and_conditions.repository.TermsAndConditionsRepository
import com.ixvaza.terms_and_conditions.repository.TermsAndConditionsRepositoryApi
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

internal val repositoryModule = module {

    // factory yields a new repository and service on each request; parametersOf passes
    // HostsType.Application to the HostProvider definition.
    factory<TermsAndConditionsRepository> { TermsAndConditionsRepositoryApi(get<ServiceGenerator>().createService(TermsAndConditionsNetworkApi::class.java),  get<HostProvider>{ parametersOf(HostsType.Application) }) }

}
