/*
 * Writes a GwReaderType as a bare JSON string naming the reader family the gateway expects.
 */
package com.ixvaza.payments.transaction.core.api.gsonAdapter

import com.ixvaza.payments.transaction.model.gateway.GwReaderType
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class GwReaderTypeJsonAdapter : JsonSerializer<GwReaderType> {
    override fun serialize(src: GwReaderType?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        return when (src) {
            // QposBt, QposMini and QposCute all map to "QPOS_BT", so the gateway cannot tell them
            // apart. A null value, or any reader type not listed here, is sent as an empty string
            // "".
            GwReaderType.MagicPos -> JsonPrimitive("MAGIC")
            GwReaderType.QposBt -> JsonPrimitive("QPOS_BT")
            GwReaderType.QposMini -> JsonPrimitive("QPOS_BT")
            GwReaderType.QposCute -> JsonPrimitive("QPOS_BT")
            GwReaderType.UrovoSmartPos -> JsonPrimitive("UROVO")
            GwReaderType.Phone -> JsonPrimitive("PHONE")
            else -> JsonPrimitive("")
        }
    }
}
