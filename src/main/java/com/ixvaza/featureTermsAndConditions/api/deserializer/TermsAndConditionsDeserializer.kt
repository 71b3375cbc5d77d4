/*
 * Gson deserializer that builds a TermsAndConditions from a JSON object's id, its mandatory flag
 * and the Spanish entry of its url object.
 */
package com.ixvaza.featureTermsAndConditions.api.deserializer

import app.terms.TermsAndConditions
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class TermsAndConditionsDeserializer : JsonDeserializer<TermsAndConditions> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): TermsAndConditions {
        // If the id, mandatory or url key is missing, get returns null and the conversion after it
        // throws.
        val asJsonObject = json.asJsonObject
        return TermsAndConditions(
            id = asJsonObject.get(Keys.ID).asInt,
            isMandatory = asJsonObject.get(Keys.MANDATORY).asBoolean,
            url = asJsonObject.get(Keys.URL).asJsonObject.get(Keys.LAN_ES).asString,
        )
    }

    private companion object {
        object Keys {
            const val MANDATORY = "mandatory"
            const val URL = "url"
            const val LAN_ES = "es"
            const val LAN_EN = "en"
            const val ACCEPTANCE_TEXT = "description"
            const val ID = "id"
        }
    }
}
