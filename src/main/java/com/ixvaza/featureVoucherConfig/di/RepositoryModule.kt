/*
 * Koin module that provides one shared VoucherConfigRepositoryApi as the repository and resolves
 * its single dependency from the container.
 */
package com.ixvaza.featureVoucherConfig.di

import com.ixvaza.featureVoucherConfig.repository.VoucherConfigRepository
import com.ixvaza.featureVoucherConfig.repository.VoucherConfigRepositoryApi
import org.koin.dsl.module

val repositoryModule = module {
    single<VoucherConfigRepository> { VoucherConfigRepositoryApi(get()) }
}
