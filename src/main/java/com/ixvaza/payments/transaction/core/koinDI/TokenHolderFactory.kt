/*
 * Koin definition that wraps the header interceptor qualified "AUTH_HEADER_INTERCEPTOR" in a
 * PaymentsModuleTokenHolder; ConsumerInterceptorsFactory resolves the same qualifier for its
 * interceptor list.
 */
package com.ixvaza.payments.transaction.core.koinDI

import com.ixvaza.cps.apiclient.auth.TokenHolder
import com.ixvaza.cps.apiclient.core.HeaderInterceptor
import com.ixvaza.payments.transaction.core.configuration.api.PaymentsModuleTokenHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object TokenHolderFactory : Function2<Scope, ParametersHolder, TokenHolder> {
    override fun invoke(details: Scope, parameters: ParametersHolder): TokenHolder {
        return PaymentsModuleTokenHolder(details.get<HeaderInterceptor>(named("AUTH_HEADER_INTERCEPTOR")))
    }
}
