/*
 * Gson deserializer that turns an error body into a TermsAndConditionsError. It reads the nested
 * response object and the top-level error text. IsNotLegalManager, carrying response.message, is
 * produced only when response.code is 403 and the error text equals the not-owner constant. Every
 * other case, including a 403 whose error text is different or null, falls back to Other, which
 * wraps a RemoteError2 parsed from the response object.
 */
package com.ixvaza.featureTermsAndConditions.api.deserializer

import app.error.model.RemoteError2
import com.telvavel.ixvaza.core.getOptionalString
import com.ixvaza.featureTermsAndConditions.api.model.TermsAndConditionsError
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

class TermsAndConditionsErrorDeserializer : JsonDeserializer<TermsAndConditionsError> {

    override fun deserialize(
        json: JsonElement, typeOfT: Type, context: JsonDeserializationContext
    ): TermsAndConditionsError {
        val asJsonObject = json.asJsonObject
        val response = asJsonObject.getAsJsonObject("response")
        val errorText = asJsonObject.getOptionalString("error")
        val codeResponse = response.get("code").asInt
        return if (codeResponse == 403) {
            deserializeForbidden(errorText, response, context)
        } else {
            deserializeOther(response, context)
        }
    }

    private fun deserializeForbidden(
        errorText: String?, response: JsonObject, context: JsonDeserializationContext
    ): TermsAndConditionsError = if (errorText == ERROR_IS_NOT_OWNER_ERROR) {
        val messageError = response.get("message").asString
        TermsAndConditionsError.IsNotLegalManager(messageError)
    } else {
        deserializeOther(response, context)
    }

    private fun deserializeOther(
        response: JsonObject,
        context: JsonDeserializationContext,
    ): TermsAndConditionsError {
        // Delegating to the context reuses whatever adapter Gson has registered for RemoteError2,
        // applied to the response object.
        val errorDetail = context.deserialize<RemoteError2>(response, RemoteError2::class.java)
        return TermsAndConditionsError.Other(errorDetail)
    }

    private companion object {
        const val ERROR_IS_NOT_OWNER_ERROR = "errors.is_not_owner_error"
    }
}
