/*
 * Serializable token pair made of an access token and a refresh token string.
 */
package com.ixvaza.onboarding.otp.model

import com.telvavel.ixvaza.core.AuthToken
import java.io.Serializable

data class OTPToken(val accessToken: AuthToken, val refreshToken: String) : Serializable
