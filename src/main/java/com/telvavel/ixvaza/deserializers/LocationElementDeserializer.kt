/*
 * Builds a LocationElement from an object with an integer _id and a string name. Both keys must be
 * present, because their values are read with get followed by asInt and asString.
 */
package com.telvavel.ixvaza.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.model.ixvaza.model.Address.LocationElement
import java.lang.reflect.Type

internal class LocationElementDeserializer : JsonDeserializer<LocationElement> {

    private companion object {

        @Deprecated("")
        const val ID = "_id"

        @Deprecated("")
        const val NAME = "name"

    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): LocationElement {
        val jsonObject = json.asJsonObject
        val id = jsonObject.get(ID).asInt
        val name = jsonObject.get(NAME).asString

        return LocationElement(id, name)
    }
}
