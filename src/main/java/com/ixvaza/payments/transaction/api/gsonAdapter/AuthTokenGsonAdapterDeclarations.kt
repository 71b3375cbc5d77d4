/*
 * Decodes a token response into an AuthToken whose type is always Bearer, reading only
 * access_token and ignoring any other members. getAdapters exposes this deserializer as a single
 * GsonAdapterApplier.
 */
package com.ixvaza.payments.transaction.api.gsonAdapter

import com.ixvaza.cps.apiclient.core.AuthToken
import com.ixvaza.cps.utils.api.GsonAdapterApplier
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

object AuthTokenGsonAdapterDeclarations {

    fun getAdapters(): List<GsonAdapterApplier> {
        return mutableListOf(
            GsonAdapterApplier.create<AuthToken>(AuthTokenSerializer())
        )
    }

    internal class AuthTokenSerializer : JsonDeserializer<AuthToken> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): AuthToken {
            val jsonObject = json.asJsonObject
            // access_token must be present and readable as a string; otherwise this read throws
            // instead of yielding a token.
            val token = jsonObject["access_token"].asString
            return AuthToken(
                token,
                AuthToken.Type.Bearer
            )
        }
    }
}
