/*
 * Unwraps the data array of a response into IdentifiedName entries. Each entry goes through the
 * caller's context, so whatever IdentifiedName adapter that Gson holds is applied.
 */
package com.telvavel.ixvaza.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.model.ixvaza.model.IdentifiedName
import java.lang.reflect.Type

class SubsidiaryIdentificationListDeserializer: JsonDeserializer<ArrayList<IdentifiedName?>?> {
    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ArrayList<IdentifiedName?>? {
        // A missing data key throws. An empty array returns an empty list, and order matches the
        // array.
        val array = json.asJsonObject["data"].asJsonArray
        val collection = ArrayList<IdentifiedName?>()

        for (element in array) {
            val subsidiary = context.deserialize<IdentifiedName>(element, IdentifiedName::class.java)
            collection.add(subsidiary)
        }

        return collection
    }
}
