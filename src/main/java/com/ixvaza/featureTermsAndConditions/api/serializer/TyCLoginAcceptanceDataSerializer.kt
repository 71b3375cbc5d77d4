/*
 * Gson serializer reducing TyCLoginAcceptanceData to two arrays of terms ids, accepted and
 * rejected, each keeping its list order.
 */
package com.ixvaza.featureTermsAndConditions.api.serializer

import com.ixvaza.featureTermsAndConditions.api.model.TyCLoginAcceptanceData
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class TyCLoginAcceptanceDataSerializer:
    JsonSerializer<TyCLoginAcceptanceData?> {

    private companion object {
        const val ACCEPTED = "accepted"
        const val REJECTED = "rejected"
    }

    override fun serialize(
        src: TyCLoginAcceptanceData?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement = JsonObject().apply {
            // A null source leaves the object empty; otherwise both keys are always written, even
            // when a list is empty.
            src?.let {
                val accepted = JsonArray()
                // Only each entry's id is sent, not the whole TermsAndConditions, so two accepted
                // terms give a two-element accepted array of ids.
                it.accepted.forEach { termsAndConditions ->
                    accepted.add(termsAndConditions.id)
                }
                add(ACCEPTED, accepted)
                val rejected = JsonArray()
                it.rejected.forEach { termsAndConditions ->
                    rejected.add(termsAndConditions.id)
                }
                add(REJECTED, rejected)
            }
        }
}
