/*
 * Maps an authentication failure body to one AuthenticationError variant, chosen by the top-level
 * "error" string. Title, message and expiry are all read first from an optional nested "response"
 * object, and the chosen variant takes only the values it needs.
 */
package com.ixvaza.onboardingLoginLegacyRepositoryImplementation.api

import com.telvavel.ixvaza.core.getOptionalJsonObject
import com.telvavel.ixvaza.core.getOptionalLong
import com.telvavel.ixvaza.core.getOptionalString
import com.ixvaza.onboardingLoginLegacyRepositoryPublic.model.AuthenticationError
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

object AuthenticationErrorGsonAdapterDeclarations {
    class AuthenticationErrorDeserializer : JsonDeserializer<AuthenticationError> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): AuthenticationError {
            // asJsonObject throws if the body is not a JSON object, so an array or primitive body
            // fails here.
            val body = json.asJsonObject
            val response = body.getOptionalJsonObject("response")?.asJsonObject
            val title = response?.let { it.getOptionalString("title") }.orEmpty()
            val message = response?.let { it.getOptionalString("message") }.orEmpty()
            // With no "response" object or no expires_in, the expiry becomes 0L, so RequiresOTP(0)
            // can be produced.
            val expiresIn = response?.let { it.getOptionalLong("expires_in") } ?: 0L
            val error = body.getOptionalString("error")

            // Any unlisted or missing error value becomes Other; for example {"error":"x"} gives
            // Other("", "") because title and message default to empty strings.
            return when (error) {
                "request_otp" -> AuthenticationError.RequiresOTP(expiresIn)
                "missing_documentation" -> AuthenticationError.MissingDocumentation(title, message)
                "uncontrolled_documentation" -> AuthenticationError.UncontrolledDocumentation(
                    title,
                    message
                )
                else -> AuthenticationError.Other(title, message)
            }
        }
    }
}
