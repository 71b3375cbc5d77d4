/*
 * Turns a PartyId into a single-key object whose key depends on the subtype. A CompanyId is sent
 * as {"alias": value} and a PersonId as {"cbu": value}. BankAccountSerializer nests this result.
 */
package com.telvavel.ixvaza.serializers

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import app.party.PartyId
import java.lang.reflect.Type

class BankAccountIdSerializer : JsonSerializer<PartyId> {

    companion object {}

    override fun serialize(src: PartyId, typeOfSrc: Type, context: JsonSerializationContext):
            JsonElement {
        val jsonObject = JsonObject()

        when (src) {
            is PartyId.CompanyId -> jsonObject.addProperty("alias", src.value)
            is PartyId.PersonId -> jsonObject.addProperty("cbu", src.value)
        }

        return jsonObject
    }
}
