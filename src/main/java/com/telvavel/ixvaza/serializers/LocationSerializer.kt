/*
 * Reduces an Android Location to its latitude and longitude as JSON numbers. Altitude, accuracy,
 * time and every other Location field are left out.
 */
package com.telvavel.ixvaza.serializers

import android.location.Location
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class LocationSerializer : JsonSerializer<Location> {

    companion object {}

    override fun serialize(src: Location, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        val jsonObject = JsonObject()
        jsonObject.addProperty("latitude", src.latitude)
        jsonObject.addProperty("longitude", src.longitude)

        return jsonObject
    }
}
