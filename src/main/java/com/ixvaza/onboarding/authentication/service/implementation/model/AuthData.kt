/*
 * Carries the client id and the optional grant type, credentials and tokens that are sent with
 * each AuthApi call.
 */
package com.ixvaza.onboarding.authentication.service.implementation.model

data class AuthData(
    val clientId: String,
    val grantType: String? = null,
    val username: String? = null,
    val password: String? = null,
    val refreshToken: String? = null,
    val accessToken: String? = null,
)
