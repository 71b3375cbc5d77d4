/*
 * Provides one shared CashInService. Its auth service and repository resolve by type, and its
 * coroutine scope resolves by the "defaultScope" qualifier.
 */
package com.ixvaza.featureCashIn.di

import com.ixvaza.featureCashIn.service.CashInService
import org.koin.core.qualifier.named
import org.koin.dsl.module

//region service injectables
val serviceModule = module {

    single<CashInService>() {
        CashInService(
            authService = get(),
            cashInRepository = get(),
            coroutineScope = get(named("defaultScope"))
        )
    }

}
//endregion
