/*
 * Value type wrapping an OAuth client id, compared by content.
 */
package com.ixvaza.onboardingAuthenticationServicePublic

data class OAuthCredential(val clientId: String)
