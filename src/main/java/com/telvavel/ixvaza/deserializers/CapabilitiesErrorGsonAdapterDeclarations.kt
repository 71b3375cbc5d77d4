/*
 * Registers a Gson deserializer for CapabilitiesError that picks the error subtype from the status
 * code in the JSON object.
 */
package com.telvavel.ixvaza.deserializers

import gson.adapters.TypeAdapterRegistration
import com.telvavel.ixvaza.model.CapabilitiesError
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import app.error.model.RemoteError2
import java.lang.reflect.Type

object CapabilitiesErrorGsonAdapterDeclarations {

    fun getDeserializers(): List<TypeAdapterRegistration> = listOf(
        TypeAdapterRegistration(
            object : TypeToken<CapabilitiesError>() {}.type,
            CapabilitiesErrorDeserializer()
        )
    )

    class CapabilitiesErrorDeserializer : JsonDeserializer<CapabilitiesError> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): CapabilitiesError =
            if (json.asJsonObject["com.trasactionSdk.STATUS_CODE"].asInt == 404) {
                CapabilitiesError.CapabilitiesNotFound()
            } else {
                CapabilitiesError.Other(
                    context.deserialize(json, RemoteError2::class.java)
                )
            }
    }
}
