/*
 * Pairs an access token with its refresh token, and the cache stores the pair as one object.
 */
package com.ixvaza.onboarding.authentication.service.implementation.model

import com.telvavel.ixvaza.core.AuthToken

data class OAuthTokens(
    val accessToken: AuthToken,
    val refreshToken: String,
)
