/*
 * Builds MinoNorData from an object with an optional title, which defaults to an empty string, and
 * an optional data object whose entries become Details pairs.
 */
package com.telvavel.ixvaza.deserializers

import app.withdrawal.Details
import app.withdrawal.MinoNorData
import com.telvavel.ixvaza.core.getOptionalString
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

class MinoNorDataDeserializer : JsonDeserializer<MinoNorData> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): MinoNorData {
        val details = mutableListOf<Details>()
        val jsonObject = json.asJsonObject

        val title = jsonObject.getOptionalString("title") ?: ""

        if (jsonObject.has("data")) {
            val groups: JsonObject = jsonObject.getAsJsonObject("data")
            // Each key becomes a Details whose value is read by asString, in the object's key
            // order; a missing data object leaves the list empty.
            for (key in groups.keySet()) {
                val value = groups.get(key).asString
                details.add(Details(key, value))
            }
        }
        return MinoNorData(title, details)
    }
}
