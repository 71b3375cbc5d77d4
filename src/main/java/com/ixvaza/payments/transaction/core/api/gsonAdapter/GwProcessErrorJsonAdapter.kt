/*
 * Reads a gateway error response into a GwProcessError. The status code is taken from the key
 * given at construction, and the code, detail and link come from the first entry of an optional
 * "errors" array.
 */
package com.ixvaza.payments.transaction.core.api.gsonAdapter

import com.ixvaza.cps.apiclient.core.getOptionalJsonArray
import com.ixvaza.cps.apiclient.core.getOptionalString
import com.ixvaza.payments.transaction.model.gateway.GwProcessError
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * The status key is passed in, so the same adapter can read responses that name their status field
 * differently.
 */
class GwProcessErrorJsonAdapter(private val statusCodeKey: String) : JsonDeserializer<GwProcessError> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): GwProcessError {
        val jsonContent = json.asJsonObject
        // This key must exist and hold a number, because asInt throws otherwise.
        val statusCode = jsonContent[statusCodeKey].asInt
        val errors = jsonContent.getOptionalJsonArray("errors")

        // A missing or empty "errors" array gives an error that carries only the status code.
        if (errors == null || errors.size() == 0) {
            return GwProcessError(statusCode)
        }

        // Only the first entry is used. For example, errors [{"code":"A"},{"code":"B"}] gives code
        // "A", and the later entries are dropped.
        val errorField = errors[0].asJsonObject
        val detail = errorField.getOptionalString("detail")
        val code = errorField.getOptionalString("code")
        val link = errorField.getOptionalString("link")

        // The constructor order is code, detail, link, which differs from the order the fields are
        // read in.
        return GwProcessError(statusCode, code, detail, link)
    }
}
