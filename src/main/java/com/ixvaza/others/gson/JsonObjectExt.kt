/*
 * Typed property readers for a Gson JsonObject. Each key-based reader treats a key as present only
 * when it exists and is not JSON null. It then either converts the value or falls back to a
 * default or a JsonParseException. Conversion errors from the Gson accessors, such as a string
 * where a number is expected, are not caught and propagate. getOptionalObject instead maps the
 * whole object with a Gson instance.
 */
package com.ixvaza.others.gson

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.model.ixvaza.model.CurrencyAmount
import com.model.ixvaza.model.MaterialCurrency

/**
 * Missing and null values both throw, using the caller's message.
 */
fun JsonObject.getIntOrThrow(key: String, exceptionMessage: String): Int {
    return if (has(key) && !get(key).isJsonNull) {
        get(key).asInt
    } else {
        throw JsonParseException(exceptionMessage)
    }
}

fun JsonObject.getJsonElementOrThrowException(key: String): JsonElement {
    return if (has(key) && !get(key).isJsonNull) {
        get(key)
    } else {
        // The message embeds the key name, since the caller supplies no custom text.
        throw JsonParseException("invalid json. Property $key not found")
    }
}

fun JsonObject.getOptionalInt(key: String, defaultValue: Int? = null): Int? {
    return if (has(key) && !get(key).isJsonNull) {
        get(key).asInt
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

fun JsonObject.getStringOrThrow(key: String, exceptionMessage: String): String {
    return if (has(key) && !get(key).isJsonNull) {
        get(key).asString
    } else {
        throw JsonParseException(exceptionMessage)
    }
}

fun JsonObject.getOptionalLong(key: String, defaultValue: Long? = null): Long? {
    return if (has(key) && !get(key).isJsonNull) {
        get(key).asLong
    } else {
        defaultValue
    }
}

/**
 * The JSON number is read as a BigDecimal and paired with the given currency, e.g. 12.50 with
 * currency c gives CurrencyAmount(12.50, c).
 */
fun JsonObject.getOptionalMoney(key: String, currency: MaterialCurrency, defaultValue: CurrencyAmount? = null): CurrencyAmount? {
    return if (has(key) && !get(key).isJsonNull) {
        CurrencyAmount(get(key).asBigDecimal, currency)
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

fun JsonObject.getOptionalBoolean(key: String, defaultValue: Boolean? = null): Boolean? {
    return if (has(key) && !get(key).isJsonNull) {
        get(key).asBoolean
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

fun JsonObject.getOptionalDouble(key: String, defaultValue: Double? = null): Double? {
    return if (has(key) && !get(key).isJsonNull) {
        get(key).asDouble
    } else {
        defaultValue
    }
}

/**
 * Ignores keys and maps this whole object to T; any exception during mapping, not only a parse
 * error, returns defaultValue.
 */
inline fun <reified T> JsonObject.getOptionalObject(gson: Gson, defaultValue: T? = null): T? {
    return try {
        gson.fromJson(this.asJsonObject, T::class.java)
    } catch ( exception: Exception ) {
        defaultValue
    }
}
