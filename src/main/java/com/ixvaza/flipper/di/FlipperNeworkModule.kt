/*
 * Binds an empty Interceptor list under the FLIPPER_INTERCEPTOR qualifier, adding no interceptors.
 */
package com.ixvaza.flipper.di

import okhttp3.Interceptor
import org.koin.core.qualifier.named
import org.koin.dsl.module

val flipperNetworkModule = module {
    single<List<Interceptor>>(qualifier = named(FlipperQualifier.FLIPPER_INTERCEPTOR)) {
        emptyList()
    }
}
