/*
 * Supplies the Gson adapters for the authentication service: one builds OAuthTokens from a token
 * response, the other writes AuthData as a request body. Both use the key constants in Keys, so
 * renaming a wire field means changing only that constant. getAdapters wraps both in
 * TypeAdapterRegistration entries for a Gson setup to apply.
 */
package com.ixvaza.onboarding.authentication.service.implementation.api

import gson.adapters.TypeAdapterRegistration
import com.telvavel.ixvaza.core.AuthToken
import com.telvavel.ixvaza.core.getOptionalString
import com.ixvaza.onboarding.authentication.service.implementation.model.AuthData
import com.ixvaza.onboarding.authentication.service.implementation.model.OAuthTokens
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.ArrayList

object AuthServiceGsonAdapterDeclarations {

    object Keys {

        object Token {
            const val ACCESS_TOKEN = "access_token"
            const val REFRESH_TOKEN = "refresh_token"
        }

        object AuthData {
            const val clientId = "client_id"
            const val grantType = "grant_type"
            const val accessToken = "access_token"
            const val refreshToken = "refresh_token"
            const val username = "username"
            const val password = "password"
        }
    }

    /**
     * Each call builds a new list with new adapter instances; order is OAuthTokens first, then
     * AuthData.
     */
    fun getAdapters(): List<TypeAdapterRegistration> = ArrayList<TypeAdapterRegistration>().apply {
        add(TypeAdapterRegistration(object : TypeToken<OAuthTokens>() {}.type, OAuthTokenDeserializer()))
        add(TypeAdapterRegistration(object : TypeToken<AuthData>() {}.type, AuthDataSerializer()))
    }

    class OAuthTokenDeserializer : JsonDeserializer<OAuthTokens> {

        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): OAuthTokens {
            // access_token is required. If the key is absent, get returns null and this line
            // throws, so parsing fails. The raw value is wrapped as a Bearer token.
            val rawAccessToken = json.asJsonObject.get(Keys.Token.ACCESS_TOKEN).asString
            // refresh_token is optional: a default is passed here, and the result is forced
            // non-null with !! when building OAuthTokens.
            val refreshToken = json.asJsonObject.getOptionalString(Keys.Token.REFRESH_TOKEN, "")

            return OAuthTokens(
                accessToken = AuthToken(rawAccessToken, type = AuthToken.Type.Bearer),
                refreshToken = refreshToken!!
            )
        }
    }

    class AuthDataSerializer : JsonSerializer<AuthData> {
        override fun serialize(
            src: AuthData?,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
        ): JsonElement {
            // A null src yields an empty JSON object, not JSON null.
            val json = JsonObject()
            src?.let {
                // client_id is always written whenever src is non-null.
                json.addProperty(Keys.AuthData.clientId, it.clientId)

                // Each optional field is added only when non-null. For example, an AuthData with
                // just clientId and refreshToken set produces an object with only the client_id
                // and refresh_token keys.
                if (src.grantType != null) {
                    json.addProperty(Keys.AuthData.grantType, it.grantType)
                }

                if (src.accessToken != null) {
                    json.addProperty(Keys.AuthData.accessToken, it.accessToken)
                }

                if (src.refreshToken != null) {
                    json.addProperty(Keys.AuthData.refreshToken, it.refreshToken)
                }

                if (src.username != null) {
                    json.addProperty(Keys.AuthData.username, src.username)
                }

                if (src.password != null) {
                    json.addProperty(Keys.AuthData.password, src.password)
                }
            }

            return json
        }
    }
}
