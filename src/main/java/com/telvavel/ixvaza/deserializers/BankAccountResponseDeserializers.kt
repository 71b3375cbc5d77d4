/*
 * Gson deserializer that builds a FiscalHolder from an object with an "account_bank" string and an
 * "owner" object holding "name" and "fiscalId". All three values are required and are read as
 * strings.
 */
package com.telvavel.ixvaza.deserializers

import app.party.FiscalHolder
import app.party.FiscalId
import app.party.PartyId
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

class BankAccountResponseDeserializers: JsonDeserializer<FiscalHolder> {

    private companion object {
        object Keys {
            object Owner {
                const val FISCAL_ID = "fiscalId"
                const val NAME = "name"
            }
        }
    }

    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): FiscalHolder {
        val jsonObject = json.asJsonObject

        // The bank account value becomes the holder's id, wrapped as a PartyId.PersonId.
        val cbu = jsonObject["account_bank"].asString

        val owner = jsonObject.get("owner").asJsonObject
        val name = owner.get("name").asString
        val fiscalId = owner.get("fiscalId").asString

        val partyId = PartyId.PersonId(value = cbu)
        // The owner's fiscal id string is wrapped unchanged.
        val ownerFiscalId = FiscalId.FiscalIdValue(value = fiscalId)

        return FiscalHolder(
            id = partyId,
            ownerName = name,
            fiscalId = ownerFiscalId
        )
    }
}
