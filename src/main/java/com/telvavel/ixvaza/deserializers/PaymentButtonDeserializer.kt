/*
 * Reads a payment button's required successUrl and optional shareableMessage from a JSON object
 * into PaymentButton2. A missing successUrl throws. An absent shareableMessage is handled by
 * getOptionalString and passed through as it returns.
 */
package com.telvavel.ixvaza.deserializers

import com.telvavel.ixvaza.core.getOptionalString
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.model.ixvaza.model.PaymentButton2
import java.lang.reflect.Type

class PaymentButtonDeserializer:JsonDeserializer<PaymentButton2> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PaymentButton2 {
        val successUrl = json.asJsonObject["successUrl"].asString
        val shareableMessage = json.asJsonObject.getOptionalString("shareableMessage")
        return PaymentButton2(successUrl, shareableMessage)

    }
}
