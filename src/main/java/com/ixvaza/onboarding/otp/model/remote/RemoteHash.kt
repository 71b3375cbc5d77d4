/*
 * Carries one content hash string as a remote model.
 */
package com.ixvaza.onboarding.otp.model.remote

data class RemoteHash (
        val content_hash: String
)
