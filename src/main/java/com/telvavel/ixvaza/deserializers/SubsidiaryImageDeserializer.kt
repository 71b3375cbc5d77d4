/*
 * Reads only the profileImageUrl string from an object and wraps it in a SubsidiaryImage; any
 * other keys are ignored.
 */
package com.telvavel.ixvaza.deserializers

import com.telvavel.ixvaza.model.SubsidiaryImage
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

class SubsidiaryImageDeserializer: JsonDeserializer<SubsidiaryImage?> {
    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): SubsidiaryImage {
        // A missing profileImageUrl key or a JSON null there makes the call throw.
        return SubsidiaryImage(json.asJsonObject["profileImageUrl"].asString)
    }
}
