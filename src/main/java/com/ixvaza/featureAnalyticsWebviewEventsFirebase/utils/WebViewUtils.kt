/*
 * Turns a flat JSON object string into a Bundle of its top-level string and number values, and
 * empty or unparsable input gives an empty Bundle.
 */
package com.ixvaza.featureAnalyticsWebviewEventsFirebase.utils

import android.os.Bundle
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import org.json.JSONException

fun bundleFromJson(json: String): Bundle {
    if (json.isEmpty()) return Bundle()

    try {
        val bundle = Bundle()

        val jsonObject = JsonParser.parseString(json).asJsonObject

        jsonObject.keySet().forEach { key ->
            val element = jsonObject.get(key)
            // Nested objects, arrays and JSON null are dropped here, and booleans pass this check
            // but are dropped below.
            if (!element.isJsonPrimitive) return@forEach
            val primitiveValue = element.asJsonPrimitive
            if (primitiveValue.isString) {
                bundle.putString(key, primitiveValue.asString)
            } else if (primitiveValue.isNumber) {
                val number = primitiveValue.asNumber
                // Parsed numbers are lazily typed, so whole values are recognised by their text
                if (number is Int || number.toString().toIntOrNull() != null) {
                    // For example 42 goes in as Int, while 2.5, 1.0 or 3000000000 fail the Int
                    // parse and go in as Double.
                    bundle.putInt(key, primitiveValue.asInt)
                } else {
                    bundle.putDouble(key, primitiveValue.asDouble)
                }
            }
        }

        return bundle
    } catch (_: JSONException) {
        return Bundle()
    } catch (_: JsonParseException) {
        return Bundle()
    } catch (_: IllegalStateException) {
        // Reached when the top-level JSON is not an object, such as an array.
        return Bundle()
    }
}
