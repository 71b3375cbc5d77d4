/*
 * Unwraps a response whose data array holds entries with an attributes object, and returns one
 * LocationElement per entry in array order.
 */
package com.telvavel.ixvaza.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.model.ixvaza.model.Address.LocationElement
import java.lang.reflect.Type

internal class LocationElementListDeserializer : JsonDeserializer<ArrayList<LocationElement>> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ArrayList<LocationElement> {
        val rootObject = json.asJsonObject
        val dataJsonArray = rootObject.get("data").asJsonArray

        val result = arrayListOf<LocationElement>()
        dataJsonArray.forEach { dataJsonElement: JsonElement ->
            val dataObject = dataJsonElement.asJsonObject
            val attributes = dataObject.get("attributes")

            // Only attributes is passed on, so the other fields of each entry are ignored; Gson
            // parses it with the adapter registered for LocationElement.
            val item = context.deserialize<LocationElement>(attributes, LocationElement::class.java)
            result.add(item)
        }
        return result
    }
}
