/*
 * Koin module that creates one VoucherConfigService, resolving three dependencies by type and the
 * scope by the "defaultScope" qualifier.
 */
package com.ixvaza.featureVoucherConfig.di

import com.ixvaza.featureVoucherConfig.service.VoucherConfigService
import kotlinx.coroutines.CoroutineScope
import org.koin.core.qualifier.named
import org.koin.dsl.module

val serviceModule = module {
    single {
        VoucherConfigService(get(), get(), get(), get<CoroutineScope>(named("defaultScope")))
    }
}
