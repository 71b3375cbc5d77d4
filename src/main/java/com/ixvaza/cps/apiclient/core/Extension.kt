/*
 * Gson JsonObject helpers for reading fields. Each getOptional reader returns the converted value
 * when the key exists and is not JSON null, and otherwise the given default. Conversion errors
 * from Gson, such as asInt on text, are not caught. getJsonElementOrThrowException makes a field
 * mandatory, and getOptionalObject parses the whole object.
 */
package com.ixvaza.cps.apiclient.core

import com.ixvaza.cps.model.model.MaterialCurrency
import com.ixvaza.cps.model.model.MaterialMoney
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException

/**
 * A missing key and an explicit null both throw, and the message names the key.
 */
fun JsonObject.getJsonElementOrThrowException(key: String): JsonElement {
    return if (this.has(key) && !this[key].isJsonNull) {
        this[key]
    } else {
        throw JsonParseException("invalid json. Property $key not found")
    }
}

fun JsonObject.getOptionalString(key: String, defaultValue: String? = null): String? {
    return if (this.has(key) && !this[key].isJsonNull)
        this[key].asString
    else
        defaultValue
}

/**
 * For example, {"a":3} gives 3, while {"a":null}, or no "a" at all, with default 5 gives 5.
 */
fun JsonObject.getOptionalInt(key: String, defaultValue: Int? = null): Int? {
    return if (this.has(key) && !this[key].isJsonNull)
        this[key].asInt
    else
        defaultValue
}

fun JsonObject.getOptionalLong(key: String, defaultValue: Long? = null): Long? {
    return if (this.has(key) && !this[key].isJsonNull)
        this[key].asLong
    else
        defaultValue
}

fun JsonObject.getOptionalJsonObject(key: String, defaultValue: JsonObject? = null): JsonObject? {
    return if (this.has(key) && !this[key].isJsonNull)
        this[key].asJsonObject
    else
        defaultValue
}

fun JsonObject.getOptionalJsonArray(key: String, defaultValue: JsonArray? = null): JsonArray? {
    return if (this.has(key) && !this[key].isJsonNull)
        this[key].asJsonArray
    else
        defaultValue
}

fun JsonObject.getOptionalDouble(key: String, defaultValue: Double? = null): Double? {
    return if (this.has(key) && !this[key].isJsonNull)
        this[key].asDouble
    else
        defaultValue
}

/**
 * Only the number is read from JSON, and the currency always comes from the caller.
 */
fun JsonObject.getOptionalMoney(key: String, currency: MaterialCurrency, defaultValue: MaterialMoney? = null): MaterialMoney? {
    return if (this.has(key) && !this[key].isJsonNull)
        MaterialMoney(this[key].asDouble,currency)
    else
        defaultValue
}

fun JsonObject.getOptionalBoolean(key: String, defaultValue: Boolean? = null): Boolean? {
    return if (this.has(key) && !this[key].isJsonNull)
        this[key].asBoolean
    else
        defaultValue
}

/**
 * Ignores any key and parses this whole object into T through T::class.java, so generic type
 * arguments of T are lost. Any exception returns defaultValue.
 */
inline fun <reified T> JsonObject.getOptionalObject(gson: Gson,defaultValue: T? = null): T? {
    var ret = defaultValue
    try {
        val asJsonObject = this.asJsonObject
        return gson.fromJson<T>(asJsonObject, T::class.java)
    } catch (e: Exception){
        // parse failures fall back to the default value
    }
    return ret
}
