/*
 * Koin definition that supplies the NetworkErrorApiHandler as a DefaultNetworkErrorApiHandler with
 * the fixed message "Unexpected error"; NetworkResponseAdapterFactoryProvider resolves this
 * handler type from the scope.
 */
package com.ixvaza.payments.transaction.core.koinDI

import com.ixvaza.cps.apiclient.core.DefaultNetworkErrorApiHandler
import com.ixvaza.cps.apiclient.responseAdapter.NetworkErrorApiHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DefaultNetworkErrorApiHandlerFactory : Function2<Scope, ParametersHolder, NetworkErrorApiHandler> {
    override fun invoke(details: Scope, parameters: ParametersHolder): NetworkErrorApiHandler {
        return DefaultNetworkErrorApiHandler("Unexpected error")
    }
}
