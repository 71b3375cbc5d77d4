/*
 * Builds TrackingPackageDetails from one JSON object by deserializing that same object as a
 * TrackingPackage through the context and adding its optional list of steps.
 */
package com.telvavel.ixvaza.deserializers

import app.tracking.model.TrackingPackage
import app.tracking.model.TrackingPackageDetails
import app.tracking.model.TrackingStep
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class TrackingPackageDetailsDeserializer : JsonDeserializer<TrackingPackageDetails> {

    private fun parseSteps(jsonObject: JsonObject,
                           context: JsonDeserializationContext): List<TrackingStep> {
        // A missing key, a non-array value or an empty array all give a new empty list, so the
        // result never holds null steps.
        return if (jsonObject.has("steps")
            && jsonObject["steps"].isJsonArray
            && jsonObject["steps"].asJsonArray.size() > 0) {

            // The TypeToken keeps the List<TrackingStep> element type so the context can
            // deserialize each step.
            context.deserialize(
                jsonObject["steps"],
                object : TypeToken<List<TrackingStep>>() {}.type
            )
        } else ArrayList()
    }

    override fun deserialize(json: JsonElement,
                             typeOfT: Type,
                             context: JsonDeserializationContext): TrackingPackageDetails {
        val response = json.asJsonObject

        return TrackingPackageDetails(
            trackingPackage = context.deserialize<TrackingPackage>(response,
                TrackingPackage::class.java), steps = parseSteps(response, context)
        )
    }
}
