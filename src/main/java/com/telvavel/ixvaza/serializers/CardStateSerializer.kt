/*
 * Maps each card state to the string sent as {"state": ...}. The wire names differ from the enum
 * names: Enabled is "active", Disabled is "inactive", and Frozen is "disabled".
 */
package com.telvavel.ixvaza.serializers

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import app.account.Card
import java.lang.reflect.Type

class CardStateSerializer : JsonSerializer<Card.CardState> {

    override fun serialize(state: Card.CardState, typeOfSrc: Type?, context: JsonSerializationContext?):
            JsonElement {

        // This is an exhaustive when with no else, so any new CardState must be given a wire name
        // here before the code compiles.
        val status = when (state) {
            Card.CardState.Enabled -> "active"
            Card.CardState.Disabled -> "inactive"
            Card.CardState.Frozen -> "disabled"
            Card.CardState.Pending -> "pending"
            Card.CardState.Reported -> "reported"
            Card.CardState.Reprinted -> "reprinted"
        }

        val jsonObject = JsonObject()
        jsonObject.addProperty("state", status)

        return jsonObject
    }
}
