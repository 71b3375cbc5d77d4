/*
 * Produces the PIN change body: newPin is always present, and the old PIN is sent as "currentPin"
 * only when oldPin is non-null. With no old PIN the body is just {"newPin": ...}.
 */
package com.telvavel.ixvaza.serializers

import com.telvavel.ixvaza.model.CardPinChange
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class CardPinChangeSerializer : JsonSerializer<CardPinChange> {
    override fun serialize(pinChange: CardPinChange, typeOfSrc: Type?, context: JsonSerializationContext?):
            JsonElement {
        val jsonObject = JsonObject()
        jsonObject.addProperty("newPin", pinChange.newPin)
        pinChange.oldPin?.let { jsonObject.addProperty("currentPin", it) }

        return jsonObject
    }

}
