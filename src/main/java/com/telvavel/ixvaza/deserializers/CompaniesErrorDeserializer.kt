/*
 * Turns an error body into one CompaniesRemoteError based on the integer code in its nested
 * response object. Code 403 becomes a terms-required error and code 428 an activation-required
 * error, each built from that response object. Any other code hands the whole top-level object to
 * the context as a RemoteError2 and wraps it in Other.
 */
package com.telvavel.ixvaza.deserializers

import app.error.model.RemoteError2
import com.telvavel.ixvaza.model.CompaniesRemoteError
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

/**
 * This is implementation of [JsonDeserializer] for custom deserialization to [CompaniesRemoteError].
 */
class CompaniesErrorDeserializer : JsonDeserializer<CompaniesRemoteError> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): CompaniesRemoteError {
        val jsonObject = json.asJsonObject

        val response = jsonObject.getAsJsonObject("response")

        // For example, code 428 with message "x" yields
        // RechargesAndSelreRenActivationRequired("x"), and code 500 goes to parseOther. A missing
        // response object or code key throws before any branch is chosen.
        return when (response["code"].asInt) {
            403 -> parseTermsRequired(response)
            428 -> parseActivationRequired(response)
            else -> parseOther(jsonObject, context)
        }
    }

    /**
     * Despite its name, this parameter receives the outer JSON object rather than the response
     * object, so RemoteError2 is read from the full body.
     */
    private fun parseOther(
        response: JsonObject,
        context: JsonDeserializationContext
    ): CompaniesRemoteError {
        val remoteError = context.deserialize<RemoteError2>(response, RemoteError2::class.java)
        return CompaniesRemoteError.Other(remoteError)
    }

    private fun parseActivationRequired(response: JsonObject): CompaniesRemoteError {
        return CompaniesRemoteError.RechargesAndSelreRenActivationRequired(
            message = response[Keys.MESSAGE].asString
        )
    }

    /**
     * Needs both an integer id and a message; a missing key makes the lookup return null, and the
     * asInt or asString call then throws.
     */
    private fun parseTermsRequired(response: JsonObject): CompaniesRemoteError {
        return CompaniesRemoteError.TermsAndConditionsRequired(
            termsID = response[Keys.ID].asInt,
            message = response[Keys.MESSAGE].asString,
        )
    }

    private object Keys {
        const val ID = "id"
        const val MESSAGE = "message"
    }
}
