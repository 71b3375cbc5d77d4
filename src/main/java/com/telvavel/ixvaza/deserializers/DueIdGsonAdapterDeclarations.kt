/*
 * Offers a DueId deserializer as a one-item list of TypeAdapterRegistration that pairs the DueId
 * type with a DueIdDeserializer. The nested DueIdDeserializer maps four lowercase snake_case
 * strings to DueId constants.
 */
package com.telvavel.ixvaza.deserializers

import com.telvavel.ixvaza.model.DueId
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import gson.adapters.TypeAdapterRegistration
import java.lang.reflect.Type

object DueIdGsonAdapterDeclarations {
    fun getDeserializers ():List<TypeAdapterRegistration> {

        // Each call to getDeserializers creates a new deserializer instance.
        val deserializer = DueIdDeserializer()
        val type = object: TypeToken<DueId>() {}.type
        return listOf(TypeAdapterRegistration (type, deserializer))
    }

    class DueIdDeserializer : JsonDeserializer<DueId> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): DueId {
            // The element must be a JSON string. Matching is exact, so "USER_DATA_MISSING" is not
            // recognised and reaches the JsonParseException below.
            val value = json.asString
            val dueId = when(value) {
                "user_data_missing" -> DueId.USER_DATA_MISSING
                "owner_identity_verification" -> DueId.OWNER_IDENTITY_VERIFICATION
                "owner_user_data_missing" -> DueId.OWNER_USER_DATA_MISSING
                "identity_verification" -> DueId.IDENTITY_VERIFICATION

                else -> {
                    throw JsonParseException("Unknown due id $value")
                }
            }

            return dueId
        }

    }
}
