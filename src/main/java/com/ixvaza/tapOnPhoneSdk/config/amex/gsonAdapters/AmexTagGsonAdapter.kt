/*
 * Serializes an AmexTag as an object with its name, tag and value.
 */
package com.ixvaza.tapOnPhoneSdk.config.amex.gsonAdapters

import com.ixvaza.tapOnPhoneSdk.config.amex.AmexTag
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import tlv.BytesUtils

internal class AmexTagGsonAdapter : JsonSerializer<AmexTag?> {
    override fun serialize(
        src: AmexTag?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        val jsonObject = JsonObject()
        // A null source yields {}.
        src?.let {
            jsonObject.addProperty("tag_name", src.name)
            jsonObject.addProperty("tag", src.tag)
            // The value bytes become a JSON string via BytesUtils.bytesToString, so the text
            // format is whatever that library produces.
            jsonObject.addProperty("tag_value", BytesUtils.bytesToString(src.value))
        }
        return jsonObject
    }
}
