/*
 * Registers one shared repository whose network API comes from the ServiceGenerator resolved in
 * Koin, so a ServiceGenerator must be defined in a loaded module.
 */
package com.ixvaza.onboarding.recoverpassword.di

import com.telvavel.ixvaza.core.ServiceGenerator
import com.ixvaza.onboarding.recoverpassword.api.RecoverPasswordNetworkApi
import com.ixvaza.onboarding.recoverpassword.repository.RecoverPasswordRepository
import com.ixvaza.onboarding.recoverpassword.repository.RecoverPasswordRepositoryImpl
import org.koin.dsl.module

val repositoryModule = module {
    single<RecoverPasswordRepository> { RecoverPasswordRepositoryImpl(get<ServiceGenerator>().createService(RecoverPasswordNetworkApi::class.java)) }
}
