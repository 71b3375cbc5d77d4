/*
 * Merges two sub-objects into one flat object: the owner's "bankAccount" entry from
 * BankAccountSerializer and the "idFiscal" entry from FiscalIdSerializer. Either part becomes an
 * empty object, and so adds nothing, when owner or fiscalId is null. For example, a person owner
 * with fiscal id 20 yields {"bankAccount": {"cbu": ...}, "idFiscal": "20"}.
 */
package com.telvavel.ixvaza.serializers

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import app.party.PartyRef
import deposit.DepositAccount
import java.lang.reflect.Type

class DepositAccountSerializer : JsonSerializer<DepositAccount> {

    /**
     * Copies only top-level entries. If a key already exists in the destination, the later source
     * overwrites it, though the two keys used here never clash.
     */
    private fun copyProperties(sourceObj: JsonObject, destinationObj: JsonObject) {
        sourceObj.keySet().forEach { key: String ->
            destinationObj.add(key, sourceObj[key])
        }
    }

    override fun serialize(src: DepositAccount, typeOfSrc: Type, context: JsonSerializationContext):
            JsonElement {
        val mainObj = JsonObject()
        val partyObj = src.owner?.let {
            BankAccountSerializer().serialize(
                it,
                PartyRef::class.java,
                context
            )
        } ?: JsonObject()
        val fiscalIdObj = src.fiscalId?.let {
            // PartyRef's class is passed as the type, but FiscalIdSerializer ignores that
            // argument.
            FiscalIdSerializer().serialize(
                it,
                PartyRef::class.java,
                context
            )
        } ?: JsonObject()

        copyProperties(partyObj.asJsonObject, mainObj)
        copyProperties(fiscalIdObj.asJsonObject, mainObj)

        return mainObj
    }
}
