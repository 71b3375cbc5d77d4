/*
 * Koin definition that creates the NetworkMessageLogger which ConsumerInterceptorsFactory resolves
 * for its logging interceptor, built with the fixed argument 50 and no scope dependencies.
 */
package com.ixvaza.payments.transaction.core.koinDI

import com.telvavel.ixvaza.logging.NetworkMessageLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NetworkMessageLoggerFactory : Function2<Scope, ParametersHolder, NetworkMessageLogger> {
    override fun invoke(details: Scope, parameters: ParametersHolder): NetworkMessageLogger {
        return NetworkMessageLogger(
            50
        )
    }
}
