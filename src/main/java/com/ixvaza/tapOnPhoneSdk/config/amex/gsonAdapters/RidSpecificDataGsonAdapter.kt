/*
 * Serializes a RidSpecificData as an object with the RID and its three terminal action codes.
 */
package com.ixvaza.tapOnPhoneSdk.config.amex.gsonAdapters

import com.ixvaza.tapOnPhoneSdk.config.amex.RidSpecificData
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

internal class RidSpecificDataGsonAdapter : JsonSerializer<RidSpecificData?> {
    override fun serialize(
        src: RidSpecificData?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        val jsonObject = JsonObject()
        // Keys are written in a fixed order, and a null source leaves the object empty.
        src?.let {
            jsonObject.addProperty("rid", it.rid)
            jsonObject.addProperty("terminal_action_code_decline", it.tacDecline)
            jsonObject.addProperty("terminal_action_code_default", it.tacDefault)
            jsonObject.addProperty("terminal_action_code_online", it.tacOnline)
        }
        return jsonObject
    }
}
