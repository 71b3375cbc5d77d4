/*
 * Holds one OAuthCredential per environment as internal singleton fields. Kotlin builds all six
 * together the first time the object is accessed, and every reader then shares those instances.
 */
package com.ixvaza.config

import com.ixvaza.onboardingAuthenticationServicePublic.OAuthCredential

internal object OAuthCredentials {
    val sandboxCredential = OAuthCredential("SANDBOX_OAUTH_CREDENTIAL_PLACEHOLDER")
    val devCredential =  OAuthCredential("DEV_OAUTH_CREDENTIAL_PLACEHOLDER")
    val testCredential =  OAuthCredential("TEST_OAUTH_CREDENTIAL_PLACEHOLDER")
    val preprodCredential =  OAuthCredential("PREPROD_OAUTH_CREDENTIAL_PLACEHOLDER")
    val prodCredential =  OAuthCredential("PROD_OAUTH_CREDENTIAL_PLACEHOLDER")
    val certCredential =  OAuthCredential("CERT_OAUTH_CREDENTIAL_PLACEHOLDER")
}
