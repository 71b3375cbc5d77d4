/*
 * Lets an adapter deserialize a nested field through the Gson context. A null result, such as Gson
 * gives for an absent key, becomes a JsonParseException with the caller's message.
 */
package com.ixvaza.payments.transaction.api.gsonAdapter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonObject
import com.google.gson.JsonParseException

inline fun <reified T> JsonDeserializationContext.deserializeOrThrowException(jsonObject: JsonObject, jsonKey: String, exceptionMessage: String): T =
    jsonObject.get(jsonKey)
        .run { deserialize(this, T::class.java) ?: throw JsonParseException(exceptionMessage) }
