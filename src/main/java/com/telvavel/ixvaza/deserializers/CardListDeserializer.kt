/*
 * Reads the "data" array of a card list response and converts it with a Gson built on each call,
 * where CardDeserializer is registered for Card. Each element therefore goes through
 * CardDeserializer, and an element that fails aborts the whole list.
 */
package com.telvavel.ixvaza.deserializers

import app.account.Card
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class CardListDeserializer : JsonDeserializer<ArrayList<Card>> {

    private companion object {
        object Keys {
            object Response {
                const val DATA = "data"

                object Data {
                    const val CARDS = "cards"
                }
            }
        }
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ArrayList<Card> {

        // "data" must be an array of card objects, and a missing key or a non-array value throws
        // here.
        val cards = json.asJsonObject[Keys.Response.DATA].asJsonArray

        // This Gson is independent of the context passed in, so only the CardDeserializer
        // registration applies to the elements.
        val builder = GsonBuilder()
            .registerTypeAdapter(Card::class.java, CardDeserializer())

        val gson = builder.create()

        return gson.fromJson(cards, object : TypeToken<ArrayList<Card?>?>() {}.type)
    }
}
