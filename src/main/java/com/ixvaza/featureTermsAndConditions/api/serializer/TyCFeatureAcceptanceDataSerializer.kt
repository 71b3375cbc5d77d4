/*
 * Gson serializer turning TyCFeatureAcceptanceData into an object holding one accepted array of
 * booleans in list order.
 */
package com.ixvaza.featureTermsAndConditions.api.serializer

import com.ixvaza.featureTermsAndConditions.api.model.TyCFeatureAcceptanceData
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class TyCFeatureAcceptanceDataSerializer: JsonSerializer<TyCFeatureAcceptanceData?> {
    private companion object {
        const val ACCEPTED = "accepted"
    }
    override fun serialize(
        src: TyCFeatureAcceptanceData?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        val json = JsonObject()
        // A null source yields an empty object {} rather than JSON null; an empty list yields
        // {"accepted":[]}.
        if (src != null) {
            val accepted = JsonArray()
            src.accepted.forEach {
                // Each Boolean becomes a JSON primitive, so [true,false] is written as
                // {"accepted":[true,false]}.
                accepted.add(it)
            }
            json.add(ACCEPTED, accepted)
        }
        return json
    }
}
