/*
 * Turns an error body into a PaymentButtonServiceError by inspecting the nested "response"
 * object's code. A 403 whose response carries an id becomes TermsAndConditionsRequired with that
 * id and message. Every other case, including a 403 without an id, is deserialized as a
 * RemoteError2 through the caller's context and wrapped in Other.
 */
package com.telvavel.ixvaza.deserializers

import com.telvavel.ixvaza.model.PaymentButtonServiceError
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import app.error.model.RemoteError2
import java.lang.reflect.Type

class PaymentButtonServiceErrorDeserializer: JsonDeserializer<PaymentButtonServiceError> {

    /**
     * Receives the whole top-level object, not the nested response, so RemoteError2 is mapped from
     * the outer shape.
     */
    private fun deserializeOther(response: JsonObject, context: JsonDeserializationContext): PaymentButtonServiceError {
        val userError = context.deserialize<RemoteError2>(response, RemoteError2::class.java)
        return PaymentButtonServiceError.Other(userError)
    }

    /**
     * Reads from the nested response and expects id as an integer and message as a string.
     */
    private fun deserializeTermsRequired(response: JsonObject):PaymentButtonServiceError {
        val code = response["id"].asInt
        val message = response["message"].asString
        return PaymentButtonServiceError.TermsAndConditionsRequired(termsID = code, message)
    }


    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PaymentButtonServiceError {
        // A body lacking a response object or its code throws here or on the next line, so no
        // Other fallback is produced for it.
        val response = json.asJsonObject.getAsJsonObject("response")
        val code = response["code"].asInt
        return when(code){
            HTTP_FORBIDDEN -> {
                // Only the presence of id is checked; a 403 with an id but no message still throws
                // in deserializeTermsRequired.
                if (response.has("id")) {
                    deserializeTermsRequired(response)
                } else {
                    deserializeOther(json.asJsonObject, context)
                }
            }
            else -> {
                deserializeOther(json.asJsonObject, context)
            }
        }

    }

    private companion object {
        private const val HTTP_FORBIDDEN = 403
    }

}
