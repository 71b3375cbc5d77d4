/*
 * Converts a card JSON object into a Card. The object may be wrapped in a "data" envelope or given
 * bare, and its "state" string is mapped to a CardState by parseState.
 */
package com.telvavel.ixvaza.deserializers

import app.account.Card
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import app.prefs.parseDateTime
import java.lang.reflect.Type

class CardDeserializer : JsonDeserializer<Card> {

    /**
     * These are the server's state strings, and the constant names do not mirror them: "inactive"
     * maps to Disabled and "disabled" maps to Frozen.
     */
    companion object {
        object State {
            const val ENABLED = "active"
            const val PENDING = "pending"
            const val REPORTED = "reported"
            const val REPRINTED = "reprinted"
            const val DISABLED = "inactive"
            const val FROZEN = "disabled"
        }
    }

    /**
     * Any state string outside the six constants throws JsonParseException.
     */
    private fun parseState(jsonObject: JsonObject) = when (jsonObject["state"].asString) {
        State.ENABLED -> Card.CardState.Enabled
        State.PENDING -> Card.CardState.Pending
        State.REPORTED -> Card.CardState.Reported
        State.REPRINTED -> Card.CardState.Reprinted
        State.DISABLED -> Card.CardState.Disabled
        State.FROZEN -> Card.CardState.Frozen
        else -> throw JsonParseException("Card State unknown: ${jsonObject["state"].asString}")
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Card {

        // The unwrap lets the same deserializer handle a single-card response with a "data"
        // envelope and the bare elements passed in by CardListDeserializer.
        var jsonObject = json.asJsonObject
        if (jsonObject.has("data")) {
            jsonObject = jsonObject["data"].asJsonObject
        }

        val number = jsonObject["number"].asString

        // The card number is passed for both of the first two constructor parameters. The
        // pinCleared, expireDate and createdAt fields are required, and a missing one throws.
        return Card(
            number,
            number,
            parseState(jsonObject),
            jsonObject["pinCleared"].asBoolean,
            jsonObject["expireDate"].asString.parseDateTime(),
            jsonObject["createdAt"].asString.parseDateTime()
        )
    }
}
