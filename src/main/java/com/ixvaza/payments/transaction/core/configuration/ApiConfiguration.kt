/*
 * Collects what an HTTP client setup needs: a base endpoint, a list of interceptors wrapped in
 * ConsumerInterceptors, and an okhttp Authenticator. The Builder gathers interceptors and an
 * authenticator through chained calls, and build takes the endpoint last.
 */
package com.ixvaza.payments.transaction.core.configuration

import com.ixvaza.cps.apiclient.config.ConsumerInterceptors
import okhttp3.Authenticator
import okhttp3.Interceptor

data class ApiConfiguration(
    val endpoint: String,
    val lastToAddInterceptors: ConsumerInterceptors,
    val authenticator: Authenticator,
) {
    class Builder {
        private val interceptors = mutableListOf<Interceptor>()
        /**
         * Stays Authenticator.NONE, which makes no retry on an auth challenge, unless
         * setAuthenticator is called.
         */
        private var authenticator: Authenticator = Authenticator.NONE

        /**
         * Interceptors keep the order they were added in, and duplicates are kept.
         */
        fun addLastToAddInterceptor(interceptor: Interceptor) = apply {
            interceptors.add(interceptor)
        }

        fun setAuthenticator(authenticator: Authenticator) = apply {
            this.authenticator = authenticator
        }

        fun build(endpoint: String): ApiConfiguration {
            val interceptorsWrapper = ConsumerInterceptors(interceptors)

            return ApiConfiguration(
                endpoint = endpoint,
                lastToAddInterceptors = interceptorsWrapper,
                authenticator = authenticator,
            )
        }
    }
}
