/*
 * Supplies CashInRepository as a fresh CashInRepositoryApi for each injection. It is backed by a
 * CashInNetworkApi implementation created by the ServiceGenerator from the Koin graph.
 */
package com.ixvaza.featureCashIn.di

import com.telvavel.ixvaza.core.ServiceGenerator
import com.ixvaza.featureCashIn.api.CashInNetworkApi
import com.ixvaza.featureCashIn.repository.CashInRepository
import com.ixvaza.featureCashIn.repository.CashInRepositoryApi
import org.koin.dsl.module

//region repository injectables
val repositoryModule = module {

    factory<CashInRepository>() {
        CashInRepositoryApi(
            get<ServiceGenerator>().createService(CashInNetworkApi::class.java)
        )
    }

}
//endregion
