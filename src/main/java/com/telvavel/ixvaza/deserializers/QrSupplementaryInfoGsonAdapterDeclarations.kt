/*
 * Declares a Gson deserializer for QrSupplementaryInfo together with the registration that pairs
 * it with its type. getDeserializers returns that pairing so it can be registered on a Gson
 * builder. The nested deserializer fills each field from one JSON key and falls back to an empty
 * string.
 */
package com.telvavel.ixvaza.deserializers

import gson.adapters.TypeAdapterRegistration
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.model.ixvaza.model.QrSupplementaryInfo
import java.lang.reflect.Type

object QrSupplementaryInfoGsonAdapterDeclarations {
    fun getDeserializers(): List<TypeAdapterRegistration> = listOf(
        TypeAdapterRegistration(
            type = object : TypeToken<QrSupplementaryInfo>() {}.type,
            typeAdapter = QrSupplementaryInfoDeserializer()
        ),
    )

    class QrSupplementaryInfoDeserializer : JsonDeserializer<QrSupplementaryInfo> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext,
        ): QrSupplementaryInfo {
            val jsonObject = json.asJsonObject
            // The button text comes from the "title" key. Any missing key yields "" instead of
            // failing, unlike the required fields in the other QR deserializers.
            return QrSupplementaryInfo(
                screenTitle = jsonObject.get("screenTitle")?.asString ?: "",
                textButton = jsonObject.get("title")?.asString ?: "",
                url = jsonObject.get("url")?.asString ?: "",
            )
        }
    }
}
