/*
 * Models the ways authentication can fail as a closed, serializable set: bad credentials, a
 * required OTP with its expiry, missing or uncontrolled documentation, and a generic case with
 * title and message.
 */
package com.ixvaza.onboardingLoginLegacyRepositoryPublic.model

import app.error.model.RemoteError2
import java.io.Serializable

sealed class AuthenticationError : Serializable {
    object InvalidCredentials : AuthenticationError()
    data class Other(
        val title: String = "",
        val message: String? = ""
    ) :
        AuthenticationError() {
        /**
         * Turns a null remote title into an empty string but keeps a null message as null.
         */
        constructor(remoteError: RemoteError2) : this(
            remoteError.title ?: "",
            remoteError.message
        )
    }

    data class RequiresOTP(
        val expiresIn: Long
    ) :
        AuthenticationError()

    data class UncontrolledDocumentation(
        val title: String,
        val message: String
    ) : AuthenticationError()

    data class MissingDocumentation(
        val title: String,
        val message: String
    ) : AuthenticationError()
}
