/*
 * Koin definition function that builds a HeaderInterceptor for the "Authorization" header, passing
 * only the header name; neither the scope nor the parameters are read.
 */
package com.ixvaza.payments.transaction.core.koinDI

import com.ixvaza.cps.apiclient.core.HeaderInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthorizationHeaderInterceptorFactory : Function2<Scope, ParametersHolder, HeaderInterceptor> {
    override fun invoke(details: Scope, parameters: ParametersHolder): HeaderInterceptor {
        return HeaderInterceptor(
            "Authorization"
        )
    }
}
