/*
 * Pairs a content hash string with a numeric expiration value.
 */
package com.ixvaza.onboarding.otp.model

data class Hash(val contentHash: String, val expiration: Long)
