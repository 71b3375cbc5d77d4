/*
 * Gson adapters that map AutomaticCashOutOption to and from a JSON object whose one field,
 * automatic_cash_out, holds the enabled flag, so the wire name differs from the Kotlin property.
 * They only apply once registered with Gson for this type.
 */
package com.ixvaza.cashout.automatic.api

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

object IsAutoCashoutEnabledGsonAdapterDeclarations {

    internal class IsAutoCashOutEnabledDeserializer() : JsonDeserializer<AutomaticCashOutOption> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): AutomaticCashOutOption? {
            // Throws if json is not an object; a missing key yields null, and asBoolean on it then
            // throws NullPointerException.
            val enable = json.asJsonObject.get("automatic_cash_out").asBoolean
            return AutomaticCashOutOption(
                enabled = enable
            )
        }
    }

    internal class IsAutoCashOutEnabledSerializer : JsonSerializer<AutomaticCashOutOption> {
        override fun serialize(
            src: AutomaticCashOutOption,
            typeOfSrc: Type,
            context: JsonSerializationContext
        ): JsonElement {
            val jsonObject = JsonObject()
            jsonObject.addProperty("automatic_cash_out", src.enabled)
            return jsonObject
        }
    }


}
