/*
 * Keeps the client's token as the auth header interceptor's value, so setting or removing the
 * token changes that header directly.
 */
package com.ixvaza.payments.transaction.core.configuration.api

import com.ixvaza.cps.apiclient.auth.TokenHolder
import com.ixvaza.cps.apiclient.core.HeaderInterceptor

internal class PaymentsModuleTokenHolder(private val authHeaderInterceptor: HeaderInterceptor):TokenHolder {

    override fun isSet(): Boolean {
        // Only null counts as unset, which both removeToken and setAppToken(null) produce.
        return authHeaderInterceptor.value != null
    }

    override val token: String? get() {
        return authHeaderInterceptor.value
    }

    override fun setAppToken(token: String?) {
        authHeaderInterceptor.value = token
    }

    override fun removeToken() {
        authHeaderInterceptor.value = null
    }
}
