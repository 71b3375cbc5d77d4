/*
 * Gson context helpers that deserialize one property of an object into a reified type or a list.
 * They throw JsonParseException with the caller's message when the result is null, for instance
 * when the key is missing.
 */
package com.ixvaza.others.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken

inline fun <reified T> JsonDeserializationContext.deserializeOrThrowException(jsonObject: JsonObject, jsonKey: String, exceptionMessage: String): T {
    return deserialize(
        jsonObject.get(jsonKey),
        T::class.java
    ) ?: throw JsonParseException(exceptionMessage)
}

inline fun <reified T> JsonDeserializationContext.deserializeListOfOrThrowException(jsonObject: JsonObject, jsonKey: String, exceptionMessage: String): List<T> {
    return deserialize(
        jsonObject.get(jsonKey),
        object : TypeToken<ArrayList<T>>() {}.type
    ) ?: throw JsonParseException(exceptionMessage)
}
