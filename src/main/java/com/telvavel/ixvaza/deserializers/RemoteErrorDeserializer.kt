/*
 * Parses a remote error body in one of two shapes. The first is a JSON:API body, whose first
 * "errors" entry supplies the title and detail. The second is a legacy body, whose
 * "response.message" becomes the message with no title. deserialize tries them in that order.
 */
package com.telvavel.ixvaza.deserializers

import com.telvavel.ixvaza.core.getOptionalJsonArray
import com.telvavel.ixvaza.core.getOptionalJsonObject
import com.telvavel.ixvaza.core.getOptionalString
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import app.error.model.RemoteError2
import java.lang.reflect.Type

class RemoteErrorDeserializer : JsonDeserializer<RemoteError2> {
    private fun parseApiError(json: JsonElement): RemoteError2 {
        val jsonObject = json.asJsonObject
        val errors = jsonObject.getOptionalJsonArray("errors")
        // A missing or empty "errors" array throws JsonParseException, and that exception is what
        // makes deserialize try the legacy shape.
        if (errors == null || errors.size() < 1) {
            throw JsonParseException("Invalid JsonApiError type")
        }
        val firstError = errors[0].asJsonObject
        // Only the first error is used. A missing title or detail throws NullPointerException
        // rather than JsonParseException, so it leaves deserialize without the legacy shape being
        // tried.
        val title = firstError.get("title").asString
        val detail = firstError.get("detail").asString
        return RemoteError2(
            title = title,
            message = detail
        )
    }

    private fun parseLegacyError(json: JsonElement): RemoteError2 {
        val jsonObject = json.asJsonObject
        val response = jsonObject.getOptionalJsonObject("response")
        // The let returns early when a message exists. If "response" or its "message" is absent,
        // the elvis throws, and because this runs inside the catch block that exception reaches
        // the caller.
        response?.getOptionalString("message")?.let { message ->
            return RemoteError2(title = null, message = message)
        } ?: throw JsonParseException("Invalid LegacyApiError type")
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): RemoteError2 {
        // Falls back to the legacy error format when the JSON:API format does not match
        return try {
            parseApiError(json)
        } catch (e: JsonParseException) {
            parseLegacyError(json)
        }
    }
}
