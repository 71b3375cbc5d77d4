/*
 * Gson serializer for a confirmation request that writes only applicationKey and refNumber; a null
 * src gives an empty object. The sale, cancel and refund confirm endpoints all take this type as
 * their body.
 */
package com.ixvaza.payments.transaction.core.api.gsonAdapter

import com.ixvaza.payments.transaction.model.gateway.GwConfirmation
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

internal class GwConfirmationJsonAdapter : JsonSerializer<GwConfirmation> {

    override fun serialize(src: GwConfirmation?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement =
        JsonObject().apply {
            src?.let {
                addProperty("applicationKey", it.applicationKey)
                addProperty("refNumber", it.refNumber)
            }
        }
}
