/*
 * Koin definition that builds the NetworkResponseAdapterFactory from the scope's
 * NetworkErrorApiHandler plus a fixed string key; ServiceGeneratorFactory resolves the result when
 * building the service generator.
 */
package com.ixvaza.payments.transaction.core.koinDI

import com.ixvaza.cps.apiclient.responseAdapter.NetworkErrorApiHandler
import com.ixvaza.cps.apiclient.responseAdapter.NetworkResponseAdapterFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NetworkResponseAdapterFactoryProvider : Function2<Scope, ParametersHolder, NetworkResponseAdapterFactory> {
    override fun invoke(details: Scope, parameters: ParametersHolder): NetworkResponseAdapterFactory {
        return NetworkResponseAdapterFactory(
            details.get<NetworkErrorApiHandler>(),
            "com.trasactionSdk.STATUS_CODE"
        )
    }
}
