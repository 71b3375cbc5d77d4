/*
 * Maps EMVQRCodePayment to and from a JSON object with id and amount fields, as a Gson
 * deserializer and serializer pair. Both sides use the same two names, so EMVQRCodePayment(7,
 * 150.5) is written as {"id":7,"amount":150.5} and parses back to equal values.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.api.adapters

import com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.EMVQRCodePayment
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import gson.adapters.getDouble
import gson.adapters.getInt

import java.lang.reflect.Type

object EMVQRCodePaymentGsonAdapterDeclarations {

    class EMVQRCodePaymentDeserializer : JsonDeserializer<EMVQRCodePayment> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext,
        ): EMVQRCodePayment {
            // Input that is not a JSON object fails here with IllegalStateException.
            val json = json.asJsonObject
            val id = json.getInt("id")
            val amount = json.getDouble("amount")
            return EMVQRCodePayment(id, amount)
        }

    }

    class EMVQRCodePaymentSerializer : JsonSerializer<EMVQRCodePayment> {
        override fun serialize(
            src: EMVQRCodePayment,
            typeOfSrc: Type,
            context: JsonSerializationContext,
        ): JsonElement {
            val json = JsonObject()
            // These property names must match the ones read in deserialize, or a written payment
            // would not parse back.
            json.addProperty("id", src.id)
            json.addProperty("amount", src.amount)
            return json
        }
    }
}
