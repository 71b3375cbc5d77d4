package com.ixvaza.onboarding.authentication.service.implementation.model

/**
 * OAuth grant of an auth/token request; toString gives the grant_type value sent.
 */
enum class GrantType(private val value: String) {
    PASSWORD("password"),
    REFRESH_TOKEN("refresh_token");

    override fun toString(): String = value
}
