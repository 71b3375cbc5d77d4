@file:JvmName("ServiceModuleKt")

package com.ixvaza.taponphone.koin

import com.ixvaza.taponphone.service.TransactionKeyService
import org.koin.dsl.module

val serviceModule = module {

    // This is a single, so the same key service is shared by every consumer, including the
    // terminal service below.
    single<TransactionKeyService> {
        TransactionKeyService(
            transactionKeyRepository = get(),
            subsidiaryService = get(),
            authService = get()
        )
    }

}
