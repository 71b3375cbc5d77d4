/*
 * Maps the server's capability id strings to CapabilityId values, and getDeserializers pairs the
 * CapabilityId type with this deserializer for registration.
 */
package com.telvavel.ixvaza.deserializers

import gson.adapters.TypeAdapterRegistration
import com.telvavel.ixvaza.model.CapabilityId
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object CapabilityIdGsonAdapterDeclarations {

    fun getDeserializers(): List<TypeAdapterRegistration> = listOf(
        TypeAdapterRegistration(
            object : TypeToken<CapabilityId>() {}.type,
            CapabilityIdDeserializer()
        )
    )

    class CapabilityIdDeserializer : JsonDeserializer<CapabilityId> {

        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): CapabilityId =
            when (json.asString) {
                "make_biometry" -> CapabilityId.BIOMETRIC
                "complete_user_data" -> CapabilityId.COMPLETE_USER_DATA
                "make_transaction" -> CapabilityId.MAKE_TRANSACTION
                else -> throw JsonParseException("Unknown capability id ${json.asString}")
            }

    }

}
