/*
 * Adds Gson JsonObject readers that treat a missing key and an explicit JSON null alike. The
 * required reader throws JsonParseException; the optional readers return the supplied default,
 * which is null unless given. Present values are converted with Gson's as* accessors, which throw
 * when the value has the wrong shape.
 */
package com.telvavel.ixvaza.core

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.MaterialMoney

fun JsonObject.getJsonElementOrThrowException(key: String): JsonElement {
    return if (has(key) && !get(key).isJsonNull) {
        get(key)
    } else {
        throw JsonParseException("invalid json. Property $key not found")
    }
}

fun JsonObject.getOptionalBoolean(key: String, defaultValue: Boolean? = null): Boolean? {
    // A string primitive is parsed as text, so "true" reads as true and "yes" reads as false
    // rather than failing.
    return if (has(key) && !get(key).isJsonNull) {
        get(key).asBoolean
    } else {
        defaultValue
    }
}

fun JsonObject.getOptionalDouble(key: String, defaultValue: Double? = null): Double? {
    // Only this reader also treats an empty string as absent, so {"p": ""} yields the default
    // instead of a number-format failure.
    return if (has(key) && !get(key).isJsonNull && get(key).asString.isNotEmpty()) {
        get(key).asDouble
    } else {
        defaultValue
    }
}

fun JsonObject.getOptionalInt(key: String, defaultValue: Int? = null): Int? {
    return if (has(key) && !get(key).isJsonNull) {
        get(key).asInt
    } else {
        defaultValue
    }
}

fun JsonObject.getOptionalJsonArray(key: String, defaultValue: JsonArray? = null): JsonArray? {
    return if (has(key) && !get(key).isJsonNull) {
        get(key).asJsonArray
    } else {
        defaultValue
    }
}

fun JsonObject.getOptionalJsonObject(key: String, defaultValue: JsonObject? = null): JsonObject? {
    return if (has(key) && !get(key).isJsonNull) {
        get(key).asJsonObject
    } else {
        defaultValue
    }
}

fun JsonObject.getOptionalLong(key: String, defaultValue: Long? = null): Long? {
    return if (has(key) && !get(key).isJsonNull) {
        get(key).asLong
    } else {
        defaultValue
    }
}

fun JsonObject.getOptionalMoney(
    key: String,
    currency: MaterialCurrency,
    defaultValue: MaterialMoney? = null
): MaterialMoney? {
    return if (has(key) && !get(key).isJsonNull) {
        // The amount comes from the JSON, but the currency comes from the caller.
        MaterialMoney(get(key).asDouble, currency)
    } else {
        defaultValue
    }
}

fun JsonObject.getOptionalString(key: String, defaultValue: String? = null): String? {
    return if (has(key) && !get(key).isJsonNull) {
        get(key).asString
    } else {
        defaultValue
    }
}
