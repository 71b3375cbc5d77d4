/*
 * Gson deserializer that builds a PaymentWithIdOTP by reading only the string referenceNumber
 * nested inside the response's data object.
 */
package com.ixvaza.featurePaymentWithId.api.deserializer

import com.ixvaza.featurePaymentWithId.api.model.PaymentWithIdOTP
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class PaymentWithIdOPTDeserializer : JsonDeserializer<PaymentWithIdOTP> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PaymentWithIdOTP {
        // Example: {"data":{"referenceNumber":"R1"}} gives referenceNumber R1; if data or
        // referenceNumber is missing, the chained calls throw instead of returning null.
        return json.asJsonObject.let { jsonObject ->
            jsonObject["data"].asJsonObject["referenceNumber"].asString.let { referenceNumber ->
                PaymentWithIdOTP(
                    referenceNumber = referenceNumber
                )
            }
        }
    }
}
