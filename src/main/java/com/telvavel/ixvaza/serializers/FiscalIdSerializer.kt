/*
 * Wraps a FiscalId's value as {"idFiscal": value}. DepositAccountSerializer copies this entry into
 * its own flat output.
 */
package com.telvavel.ixvaza.serializers

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import app.party.FiscalId
import java.lang.reflect.Type

class FiscalIdSerializer : JsonSerializer<FiscalId> {

    companion object {}

    override fun serialize(src: FiscalId, typeOfSrc: Type, context: JsonSerializationContext):
            JsonElement {
        val jsonObject = JsonObject()
        jsonObject.addProperty("idFiscal", src.value)

        return jsonObject
    }
}
