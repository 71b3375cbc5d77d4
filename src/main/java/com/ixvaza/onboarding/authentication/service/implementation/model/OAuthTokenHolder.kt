/*
 * Holds the current OAuth access and refresh tokens and copies the typed access token into the
 * shared header interceptor so that outgoing requests carry it. setOAuthTokens is the only way to
 * store tokens. removeToken clears both the interceptor value and the held pair.
 */
package com.ixvaza.onboarding.authentication.service.implementation.model

import com.ixvaza.cps.apiclient.auth.TokenHolder
import com.telvavel.ixvaza.core.HeaderInterceptor

internal class OAuthTokenHolder(
    private val headerInterceptor: HeaderInterceptor,
) : TokenHolder {

    private var tokens: OAuthTokens? = null

    fun getHeaderFullToken(): String? = tokens?.accessToken?.tokenWithType

    /**
     * Checks the interceptor value, not the held tokens.
     */
    override fun isSet(): Boolean = headerInterceptor.value != null

    override fun removeToken() {
        headerInterceptor.value = null
        tokens = null
    }

    @Throws(Exception::class)
    override fun setAppToken(token: String?) {
        // The access token can only be set together with its refresh token, through
        // setOAuthTokens.
        throw Exception("No se puede cambiar únicamente el access_token")
    }

    val refreshToken: String?
        get() = tokens?.refreshToken

    override val token: String?
        get() = tokens?.accessToken?.token

    fun setOAuthTokens(tokens: OAuthTokens?) {
        this.tokens = tokens
        headerInterceptor.value = tokens!!.accessToken.tokenWithType
    }
}
