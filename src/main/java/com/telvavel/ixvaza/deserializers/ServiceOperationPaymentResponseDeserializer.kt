/*
 * Reads a payment operation's required "id" string and its "movement_id", fetched through
 * getOptionalInt, into a ServiceOperationPaymentResponse.
 */
package com.telvavel.ixvaza.deserializers

import com.telvavel.ixvaza.core.getOptionalInt
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type
import walletpay.ServiceOperationPaymentResponse

class ServiceOperationPaymentResponseDeserializer : JsonDeserializer<ServiceOperationPaymentResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ) : ServiceOperationPaymentResponse {
        // Any failure here, including a missing id or input that is not an object, is rethrown as
        // JsonParseException with the original exception's message appended.
        return try {
            ServiceOperationPaymentResponse(opId = json.asJsonObject.get("id").asString,
                movementId = json.asJsonObject.getOptionalInt("movement_id"))
        }
        catch (exception: Exception) {
            throw JsonParseException("id not found: + ${exception.message}")
        }
    }
}
