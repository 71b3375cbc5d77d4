/*
 * Maps an object with an integer id and a string name to an IdentifiedName.
 */
package com.telvavel.ixvaza.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.model.ixvaza.model.IdentifiedName
import java.lang.reflect.Type

class SubsidiaryIdentificationDeserializer: JsonDeserializer<IdentifiedName?> {
    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): IdentifiedName {
        val structure = json.asJsonObject
        // Both keys are required: a missing key or JSON null throws, and a non-numeric id fails
        // inside asInt.
        return IdentifiedName(structure["id"].asInt, structure["name"].asString)
    }
}
