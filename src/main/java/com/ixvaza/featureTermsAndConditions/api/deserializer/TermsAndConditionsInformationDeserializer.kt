/*
 * Gson deserializer that reads the "data" array of a JSON object and turns each element into a
 * TermsAndConditions through the context. The list keeps the array's order, so an empty array
 * yields an empty list.
 */
package com.ixvaza.featureTermsAndConditions.api.deserializer

import app.terms.TermsAndConditions
import app.terms.TermsAndConditionsList
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class TermsAndConditionsInformationDeserializer : JsonDeserializer<TermsAndConditionsList> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): TermsAndConditionsList {
        val jsonArray = json.asJsonObject.get(Keys.DATA).asJsonArray
        val termsAndConditionsList = mutableListOf<TermsAndConditions>()
        for (element in jsonArray) {
            val jsonElement = element
            // The context picks whatever adapter Gson has registered for TermsAndConditions, so
            // the rules for parsing each item live there.
            val item: TermsAndConditions = context.deserialize(jsonElement, TermsAndConditions::class.java)
            termsAndConditionsList.add(item)
        }
        return TermsAndConditionsList(
            tyc = termsAndConditionsList
        )
    }

    private companion object {
        object Keys {
            const val DATA = "data"
        }
    }
}
