/*
 * Reads a tracking package from a JSON object with code, status and shipping fields. The status
 * string is matched against private key constants to choose a TrackingStatus value, and shipping
 * is handed back to the Gson context, so whatever adapter the context holds for TrackingShipping
 * decides how that part is read.
 */
package com.telvavel.ixvaza.deserializers

import app.tracking.model.TrackingCode
import app.tracking.model.TrackingPackage
import app.tracking.model.TrackingShipping
import app.tracking.model.TrackingStatus
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import java.lang.reflect.Type

class TrackingPackageDeserializer : JsonDeserializer<TrackingPackage> {

    /**
     * The match is exact and case-sensitive, so "COMPLETED" or any other unlisted value throws
     * JsonParseException instead of falling back to a default.
     */
    private fun parseStatus(jsonObject: JsonObject): TrackingStatus {
        val status = jsonObject["status"].asString

        return when (status) {
            Keys.TrackingStatus.IN_PROGRESS -> TrackingStatus.IN_PROGRESS
            Keys.TrackingStatus.COMPLETED -> TrackingStatus.COMPLETED
            else -> throw JsonParseException("Tacking Status unknown: $status")
        }
    }

    override fun deserialize(json: JsonElement,
                             typeOfT: Type,
                             context: JsonDeserializationContext): TrackingPackage {
        val response = json.asJsonObject

        val code = response["code"].asString
        val status = parseStatus(response)
        val shipping = context.deserialize<TrackingShipping>(response["shipping"],
            TrackingShipping::class.java)

        return TrackingPackage(code = TrackingCode(code),
            status = status,
            shipping = shipping)
    }

    /**
     * Holds the wire strings that parseStatus compares against.
     */
    private companion object {
        private object Keys {
            object TrackingStatus {
                const val IN_PROGRESS = "in_progress"
                const val COMPLETED = "completed"
            }
        }
    }
}
