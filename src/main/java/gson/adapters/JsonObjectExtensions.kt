/*
 * Reads a JsonObject member by key as a Double, Int or String; an absent key throws.
 */
package gson.adapters

import com.google.gson.JsonObject

fun JsonObject.getDouble(key: String): Double {
    return this.get(key).asDouble
}

fun JsonObject.getInt(key: String): Int {
    return this.get(key).asInt
}

fun JsonObject.getString(key: String): String {
    return this.get(key).asString
}
