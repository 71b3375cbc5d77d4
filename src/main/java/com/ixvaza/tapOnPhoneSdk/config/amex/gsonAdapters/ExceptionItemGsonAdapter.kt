/*
 * Serializes an AmexExceptionItem as an object holding its PAN and PAN sequence number.
 */
package com.ixvaza.tapOnPhoneSdk.config.amex.gsonAdapters

import com.ixvaza.tapOnPhoneSdk.config.amex.AmexExceptionItem
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

internal class ExceptionItemGsonAdapter : JsonSerializer<AmexExceptionItem?> {
    override fun serialize(
        src: AmexExceptionItem?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        val jsonObject = JsonObject()
        // A null source returns an empty object instead of JSON null.
        src?.let {
            jsonObject.addProperty("pan", it.pan)
            jsonObject.addProperty("pan_sequence_number", it.panSequenceNumber)
        }
        return jsonObject
    }
}
