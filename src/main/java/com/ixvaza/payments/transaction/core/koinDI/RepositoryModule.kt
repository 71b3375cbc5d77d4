/*
 * Koin bindings for disk storage and the gateway repository, declared as factories so that each
 * lookup builds a new instance.
 */
package com.ixvaza.payments.transaction.core.koinDI

import com.ixvaza.cps.repository.core.disk.DiskIO
import com.ixvaza.cps.repository.core.disk.DiskIOPhoneStore
import com.ixvaza.payments.transaction.core.repository.GatewayRepository
import com.ixvaza.payments.transaction.core.repository.GatewayRepositoryApi
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

internal object RepositoryModule {

    val module= module {

        factory<DiskIO> {
            // Requires an Android context to be registered when Koin starts.
            DiskIOPhoneStore(androidContext())
        }

        factory<GatewayRepository> {
            // The constructor argument is resolved by type from the graph.
            GatewayRepositoryApi(get())
        }

    }

}
