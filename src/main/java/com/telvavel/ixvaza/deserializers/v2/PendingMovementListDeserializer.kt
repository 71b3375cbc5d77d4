/*
 * Collects the "attributes" of every entry in a JSON:API "data" array into a list of
 * PendingMovement, leaving each conversion to whatever deserializer the context has registered for
 * that type.
 */
package com.telvavel.ixvaza.deserializers.v2

import app.account.PendingMovement
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

class PendingMovementListDeserializer : JsonDeserializer<ArrayList<PendingMovement>> {
    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ArrayList<PendingMovement> {
        val jsonApi = json.asJsonObject
        val items = jsonApi["data"].asJsonArray
        val movements = arrayListOf<PendingMovement>()
        items.forEach { movementItem ->
            val attributes = movementItem.asJsonObject["attributes"]
            // No exception is caught here, unlike in the account movement page, so one bad entry
            // fails the whole list.
            movements.add(context.deserialize(attributes, PendingMovement::class.java))
        }
        return movements
    }
}
