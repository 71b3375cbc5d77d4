/*
 * Converts EMVQRCode to and from a JSON object with a single qr string property, as a pair of Gson
 * adapters. The serializer and deserializer mirror each other, so EMVQRCode("abc") is written as
 * {"qr":"abc"} and reads back as the same value.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.api.adapters

import com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.EMVQRCode
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import gson.adapters.getString

import java.lang.reflect.Type

object EMVQRCodeGsonAdapterDeclarations {

    class EMVQRCodeDeserializer : JsonDeserializer<EMVQRCode> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext,
        ): EMVQRCode {
            // asJsonObject throws IllegalStateException when the element is not a JSON object,
            // such as a bare string.
            val json = json.asJsonObject
            val qr = json.getString("qr")
            return EMVQRCode(qr)
        }

    }

    class EMVQRCodeSerializer : JsonSerializer<EMVQRCode> {
        override fun serialize(
            src: EMVQRCode,
            typeOfSrc: Type,
            context: JsonSerializationContext,
        ): JsonElement {
            val json = JsonObject()
            json.addProperty("qr", src.qr)
            return json
        }
    }
}
