/*
 * Converts CashInAccountCode to and from JSON that holds the code as a string under a "data" key.
 * For example, {"data":"A1"} reads as CashInAccountCode("A1") and writes back unchanged. The Gson
 * applier module registers both adapters for this type.
 */
package com.ixvaza.featureCashIn.api.adapters

import com.ixvaza.featureCashIn.api.model.CashInAccountCode
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

object CashInAccountCodeGsonAdapterDeclarations {


    class CashInAccountCodeDeserializer : JsonDeserializer<CashInAccountCode> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): CashInAccountCode {
            // Throws if the element is not an object or has no "data" value, since neither case is
            // checked here.
            val code = json.asJsonObject.get("data").asString
            return CashInAccountCode(code)
        }
    }

    class CashInAccountCodeSerializer : JsonSerializer<CashInAccountCode> {
        override fun serialize(
            src: CashInAccountCode,
            typeOfSrc: Type,
            context: JsonSerializationContext
        ): JsonElement? {
            val jsonObject = JsonObject()
            jsonObject.addProperty("data", src.code)
            return jsonObject
        }
    }

}
