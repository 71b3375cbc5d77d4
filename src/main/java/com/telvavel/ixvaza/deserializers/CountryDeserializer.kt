/*
 * Maps one country JSON object with required "countryId", "countryName" and "countryCode" fields
 * to a Country. A missing field throws when it is read.
 */
package com.telvavel.ixvaza.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.model.ixvaza.model.Country
import java.lang.reflect.Type

class CountryDeserializer: JsonDeserializer<Country> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Country {
        val data = json.asJsonObject
        val name = data["countryName"].asString
        val id = data["countryId"].asInt
        val code = data["countryCode"].asString

        // Country takes id, then code, then name.
        return Country(id,
                code,
                name)
    }
}
