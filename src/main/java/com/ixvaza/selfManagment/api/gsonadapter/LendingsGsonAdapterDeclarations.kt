/*
 * Supplies a Gson registration that turns an error response into a LendingsError. The deserializer
 * reads the first entry of the top-level "errors" array; a code equal to the terms-and-conditions
 * key yields TermsAndConditionsRequired carrying the integer id from "meta", and any other code
 * deserializes the whole document as RemoteError2 wrapped in Other. A missing or empty errors
 * array makes the chain null and raises JsonParseException.
 */
package com.ixvaza.selfManagment.api.gsonadapter

import com.ixvaza.selfManagment.api.model.LendingsError
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import app.error.model.RemoteError2
import gson.adapters.TypeAdapterRegistration
import java.lang.reflect.Type

object LendingsGsonAdapterDeclarations {

    object Keys {
        object Values {
            const val ERROR_TYC = "terms_and_conditions"
        }
    }

    fun getDeserializers(): List<TypeAdapterRegistration> = listOf(
            TypeAdapterRegistration(
                type = object : TypeToken<LendingsError>() {}.type,
                typeAdapter = LendingsErrorDeserializer()
            )
        )

    private class LendingsErrorDeserializer : JsonDeserializer<LendingsError> {
        @Throws(JsonParseException::class)
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): LendingsError = json.asJsonObject.get("errors")?.asJsonArray?.let { errors ->
            if (errors.size() >= 1) {
                // Only the first error decides the result; any later entries are ignored.
                errors[0].asJsonObject
            } else {
                null
            }
        }?.let { error ->
            val errorCode = error.get("code")?.asString ?: ""
            when {
                errorCode == Keys.Values.ERROR_TYC -> {
                    LendingsError.TermsAndConditionsRequired(
                        termsID = error.getAsJsonObject("meta")
                            .get("id").asInt
                    )
                }
                else -> {
                    // The full json, not just the first error, is handed to RemoteError2
                    // deserialization.
                    LendingsError.Other(
                        context.deserialize(
                            json,
                            RemoteError2::class.java
                        )
                    )
                }
            }
        } ?: throw JsonParseException("Invalid JsonApiError type")
    }
}
