/*
 * Koin definition that builds a HeaderInterceptor for the "X-AndroidSdkVersion" header, taking its
 * value from the versionName of the Compilation resolved from the scope.
 */
package com.ixvaza.payments.transaction.core.koinDI

import com.ixvaza.cps.apiclient.core.HeaderInterceptor
import com.ixvaza.payments.transaction.core.configuration.Compilation
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SdkVersionHeaderInterceptorFactory : Function2<Scope, ParametersHolder, HeaderInterceptor> {
    override fun invoke(details: Scope, parameters: ParametersHolder): HeaderInterceptor {
        return HeaderInterceptor(
            "X-AndroidSdkVersion",
            details.get<Compilation>().versionName
        )
    }
}
