/*
 * Null-aware read and write helpers for Gson JsonObjects. The addOptional writers skip a null
 * value, so the key is left out rather than written as JSON null. Every reader treats an absent
 * key and an explicit JSON null the same way: the OrThrow variants raise JsonParseException with
 * the caller's message, while the getOptional variants return the supplied fallback, which
 * defaults to null. A present value is converted with Gson's as accessors, so a value of the wrong
 * shape throws from the accessor instead of falling back.
 */
package com.ixvaza.cps.others.gson

import com.ixvaza.cps.model.model.BigDecimalMoney
import com.ixvaza.cps.model.model.MaterialCurrency
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import java.math.BigDecimal

/**
 * Adding only non-null values keeps the key absent, and the getOptional readers below read an
 * absent key back as their fallback.
 */
fun JsonObject.addOptional(key: String, element: JsonElement?) {
    if (element != null) {
        add(key, element)
    }
}

fun JsonObject.addOptionalProperty(key: String, value: Boolean?) {
    if (value != null) {
        addProperty(key, value)
    }
}

fun JsonObject.addOptionalProperty(key: String, number: Number?) {
    if (number != null) {
        addProperty(key, number)
    }
}

fun JsonObject.addOptionalProperty(key: String, s: String?) {
    if (s != null) {
        addProperty(key, s)
    }
}

/**
 * Example: {"n": null} and {} both throw with the given message, {"n": 5} returns 5, and {"n":
 * "x"} throws from asInt instead.
 */
fun JsonObject.getIntOrThrow(key: String, exceptionMessage: String): Int {
    return if ((!this.has(key))
        || (this.get(key).isJsonNull)
    ) {
        throw JsonParseException(exceptionMessage)
    } else {
        this.get(key).asInt
    }
}

fun JsonObject.getJsonArrayOrThrow(key: String, exceptionMessage: String): JsonArray {
    return if ((!this.has(key))
        || (this.get(key).isJsonNull)
    ) {
        throw JsonParseException(exceptionMessage)
    } else {
        this.get(key).asJsonArray
    }
}

fun JsonObject.getJsonObjectOrThrow(key: String, exceptionMessage: String): JsonObject {
    return if ((!this.has(key))
        || (this.get(key).isJsonNull)
    ) {
        throw JsonParseException(exceptionMessage)
    } else {
        this.get(key).asJsonObject
    }
}

/**
 * The fallback is returned unchanged on absence, so callers can pass a non-null default while the
 * return type stays nullable.
 */
fun JsonObject.getOptionalBigDecimal(key: String, decimal: BigDecimal? = null): BigDecimal? {
    return if ((!this.has(key))
        || this.get(key).isJsonNull
    ) {
        decimal
    } else {
        this.get(key).asBigDecimal
    }
}

fun JsonObject.getOptionalBoolean(key: String, b: Boolean? = null): Boolean? {
    return if ((!this.has(key))
        || this.get(key).isJsonNull
    ) {
        b
    } else {
        this.get(key).asBoolean
    }
}

fun JsonObject.getOptionalDouble(key: String, d: Double? = null): Double? {
    return if ((!this.has(key))
        || this.get(key).isJsonNull
    ) {
        d
    } else {
        this.get(key).asDouble
    }
}

fun JsonObject.getOptionalInt(key: String, integer: Int? = null): Int? {
    return if ((!this.has(key))
        || this.get(key).isJsonNull
    ) {
        integer
    } else {
        this.get(key).asInt
    }
}


fun JsonObject.getOptionalJsonArray(key: String, array: JsonArray? = null): JsonArray? {
    return if ((!this.has(key))
        || this.get(key).isJsonNull
    ) {
        array
    } else {
        this.get(key).asJsonArray
    }
}

fun JsonObject.getOptionalJsonObject(key: String, `object`: JsonObject? = null): JsonObject? {
    return if ((!this.has(key))
        || this.get(key).isJsonNull
    ) {
        `object`
    } else {
        this.get(key).asJsonObject
    }
}

fun JsonObject.getOptionalLong(key: String, l: Long? = null): Long? {
    return if ((!this.has(key))
        || this.get(key).isJsonNull
    ) {
        l
    } else {
        this.get(key).asLong
    }
}

/**
 * The JSON holds only the amount and the caller supplies the currency to pair with it; a missing
 * amount yields the fallback money as given, without the passed currency applied.
 */
fun JsonObject.getOptionalMoney(
    key: String,
    currency: MaterialCurrency,
    money: BigDecimalMoney? = null
): BigDecimalMoney? {
    return if ((!this.has(key))
        || (this.get(key).isJsonNull)
    ) {
        money
    } else {
        BigDecimalMoney(this.get(key).asBigDecimal, currency)
    }
}

fun JsonObject.getOptionalString(key: String, s: String? = null): String? {
    return if ((!this.has(key))
        || this.get(key).isJsonNull
    ) {
        s
    } else {
        this.get(key).asString
    }
}

fun JsonObject.getStringOrThrow(key: String, exceptionMessage: String): String {
    return if ((!this.has(key))
        || (this.get(key).isJsonNull)
    ) {
        throw JsonParseException(exceptionMessage)
    } else {
        this.get(key).asString
    }
}
