/*
 * Koin definition that assembles the ordered OkHttp interceptor list and wraps it in
 * ConsumerInterceptors. It takes two qualified header interceptors from the scope, appends the
 * interceptors the API configuration supplies, and optionally adds a logging interceptor.
 */
package com.ixvaza.payments.transaction.core.koinDI

import com.ixvaza.cps.apiclient.config.ConsumerInterceptors
import com.ixvaza.cps.apiclient.core.HeaderInterceptor
import com.telvavel.ixvaza.logging.LoggingInterceptor
import com.telvavel.ixvaza.logging.NetworkMessageLogger
import com.ixvaza.logger.context.LogContextFactory
import com.ixvaza.payments.transaction.core.configuration.ApiConfiguration
import okhttp3.Interceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal class ConsumerInterceptorsFactory(
    private val apiConfiguration: ApiConfiguration,
    private val loggingEnabled: Boolean
) : Function2<Scope, ParametersHolder, ConsumerInterceptors> {

    override fun invoke(details: Scope, parameters: ParametersHolder): ConsumerInterceptors {
        return mutableListOf<Interceptor>().apply {
            val apiConfiguration = this@ConsumerInterceptorsFactory.apiConfiguration
            val loggingEnabled: Boolean = this@ConsumerInterceptorsFactory.loggingEnabled

            // Both header interceptors must be registered under these exact qualifiers, or Koin's
            // get throws when this definition runs.
            add(element = details.get<HeaderInterceptor>(named("AUTH_HEADER_INTERCEPTOR")))
            add(element = details.get<HeaderInterceptor>(named("ANDROID_SDK_VERSION_HEADER_INTERCEPTOR")))

            // The list is built in order: these come after both header interceptors and, when
            // logging is on, before the logging interceptor.
            addAll(apiConfiguration.lastToAddInterceptors.interceptors)

            // When logging is off, no NetworkMessageLogger or LogContextFactory is resolved from
            // the scope.
            if (loggingEnabled) {
                add(
                    element = LoggingInterceptor(
                        details.get<NetworkMessageLogger>(),
                        details.get<LogContextFactory>()
                    )
                )
            }
        }.let(block = ::ConsumerInterceptors)
    }
}
