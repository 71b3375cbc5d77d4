/*
 * Reified-type helpers that deserialize one member of a JsonObject through the Gson context and
 * turn a null result into a JsonParseException carrying the caller's message; one reads a single
 * value by its class, the other reads a list through a generic type token.
 */
package com.ixvaza.cps.others.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken

inline fun <reified T> JsonDeserializationContext.deserializeOrThrowException(
    jsonObject: JsonObject,
    jsonKey: String,
    exceptionMessage: String
): T {
    return this.deserialize<T>(
        jsonObject[jsonKey],
        (T::class.java)
    ) ?: throw JsonParseException(exceptionMessage)
}

inline fun <reified T> JsonDeserializationContext.deserializeListOfOrThrowException(
    jsonObject: JsonObject,
    jsonKey: String,
    exceptionMessage: String
): List<T> {
    return this.deserialize<List<T>>(
        jsonObject[jsonKey],
        object :
            TypeToken<ArrayList<T>>() {}.type // the list is deserialized through an ArrayList type token
    ) ?: throw JsonParseException(exceptionMessage)
}
