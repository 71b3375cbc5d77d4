/*
 * Maps a card report reason to the body {"state": "lost"} or {"state": "stolen"}.
 */
package com.telvavel.ixvaza.serializers

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import app.account.Card
import java.lang.reflect.Type

class CardReportStateSerializer : JsonSerializer<Card.CardReportReason> {

    companion object {}

    override fun serialize(state: Card.CardReportReason, typeOfSrc: Type?, context: JsonSerializationContext?):
            JsonElement {

        // The when is an expression with no else, so the compiler requires every reason to be
        // listed; adding a new reason will not compile until it is mapped here.
        val status = when (state) {
            Card.CardReportReason.ReportedLost -> "lost"
            Card.CardReportReason.ReportedStolen -> "stolen"
        }

        val jsonObject = JsonObject()
        jsonObject.addProperty("state", status)

        return jsonObject
    }
}
