/*
 * Maps the "entryType" string of a movement object to EntryType, accepting only the exact
 * upper-case "DEBIT" and "CREDIT".
 */
package com.telvavel.ixvaza.deserializers.v2

import app.account.EntryType
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

class MovementEntryTypeDeserializer : JsonDeserializer<EntryType> {
    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): EntryType {
        val entryType = json.asJsonObject["entryType"].asString
        // Any other value, such as "debit", throws JsonParseException instead of falling back to a
        // default.
        return when (entryType) {
            "DEBIT" -> EntryType.Debit
            "CREDIT" -> EntryType.Credit
            else -> throw JsonParseException("Unknown MovementEntryType : $entryType")
        }
    }

    companion object
}
