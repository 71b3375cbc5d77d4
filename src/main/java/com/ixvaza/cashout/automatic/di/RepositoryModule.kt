/*
 * Binds AutoCashOutRepository to AutoCashOutRepositoryApi. Because it is a factory, every
 * injection re-runs createService and builds a new repository.
 */
package com.ixvaza.cashout.automatic.di

import com.telvavel.ixvaza.core.ServiceGenerator
import com.ixvaza.cashout.automatic.api.AutomaticCashOutApi
import com.ixvaza.cashout.automatic.repository.AutoCashOutRepository
import com.ixvaza.cashout.automatic.repository.AutoCashOutRepositoryApi
import org.koin.dsl.module

val repositoryModule = module {
    factory<AutoCashOutRepository> { AutoCashOutRepositoryApi(get<ServiceGenerator>().createService(AutomaticCashOutApi::class.java)) }
}
