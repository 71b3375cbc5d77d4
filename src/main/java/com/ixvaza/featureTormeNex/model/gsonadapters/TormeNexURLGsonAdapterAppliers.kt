/*
 * Builds Gson registrations for TormeNexURL, one that reads the url field from a JSON object and
 * one that writes it back. getJsonAdapters returns two registrations for the same type, one per
 * direction, so a consumer that applies both gets reading and writing. Each call creates new
 * adapter instances.
 */
package com.ixvaza.featureTormeNex.model.gsonadapters

import com.ixvaza.featureTormeNex.model.TormeNexURL
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import gson.adapters.TypeAdapterRegistration
import java.lang.reflect.Type

object TormeNexURLGsonAdapterAppliers {

    fun getJsonAdapters(): List<TypeAdapterRegistration> {
        val jsonAdapters = mutableListOf<TypeAdapterRegistration>()
        TypeAdapterRegistration(
            object : TypeToken<TormeNexURL>() {}.type,
            TormeNexURLDeserializer(),
        ).apply { jsonAdapters.add(this) }
        TypeAdapterRegistration(
            object : TypeToken<TormeNexURL>() {}.type,
            TormeNexURLSerializer(),
        ).apply { jsonAdapters.add(this) }
        return jsonAdapters
    }

    /**
     * Expects an object whose "url" member is a JSON primitive; for example {"url":"a"} yields
     * TormeNexURL(url="a"). A missing key makes get return null, so asString throws.
     */
    private class TormeNexURLDeserializer : JsonDeserializer<TormeNexURL> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext,
        ): TormeNexURL = TormeNexURL(
            url = json.asJsonObject.get("url").asString
        )
    }

    /**
     * Emits an object with only the url property, the shape the deserializer reads.
     */
    private class TormeNexURLSerializer : JsonSerializer<TormeNexURL> {
        override fun serialize(
            src: TormeNexURL,
            typeOfSrc: Type,
            context: JsonSerializationContext,
        ): JsonElement = JsonObject().also { json ->
            json.addProperty("url", src.url)
        }
    }

}
