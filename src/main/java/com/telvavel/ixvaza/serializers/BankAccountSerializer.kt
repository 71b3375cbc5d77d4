/*
 * Wraps a PartyRef's party id under "bankAccount" by delegating to a new BankAccountIdSerializer.
 * For example, a person id becomes {"bankAccount": {"cbu": value}}.
 */
package com.telvavel.ixvaza.serializers

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import app.party.PartyId
import app.party.PartyRef
import java.lang.reflect.Type

class BankAccountSerializer : JsonSerializer<PartyRef> {

    companion object {}

    override fun serialize(src: PartyRef, typeOfSrc: Type, context: JsonSerializationContext):
            JsonElement {
        val jsonObject = JsonObject()

        // PartyId's class is passed as the type, but the id serializer reads neither type nor
        // context.
        val partyIdObj = BankAccountIdSerializer().serialize(
            src.partyId,
            PartyId::class.java, context
        )

        jsonObject.add("bankAccount", partyIdObj)

        return jsonObject
    }
}
