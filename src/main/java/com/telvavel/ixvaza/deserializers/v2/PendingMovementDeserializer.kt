/*
 * Builds a PendingMovement from a movement object: the "_id" string, five money fields each read
 * through the injected MovementAmountDeserializer, and the "availableAt" string converted with
 * toDateTime. A new Gson carrying that adapter is built on each call and passed to parseMoney, so
 * every money field gets the same unsigned amount and currency lookup.
 */
package com.telvavel.ixvaza.deserializers.v2

import app.account.PendingMovement
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.model.ixvaza.model.MaterialMoney
import com.ixvaza.cps.utils.toDateTime
import java.lang.reflect.Type

class PendingMovementDeserializer(private val amountDeserializer: MovementAmountDeserializer) : JsonDeserializer<PendingMovement> {
    /**
     * The key must hold an object, so a missing key or a non-object value throws before the
     * adapter runs.
     */
    private fun parseMoney(gson: Gson, jsonObject: JsonObject, key: String): MaterialMoney =
            gson.fromJson<MaterialMoney>(jsonObject[key].asJsonObject, MaterialMoney::class.java)

    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): PendingMovement {
        val gson = GsonBuilder().registerTypeAdapter(MaterialMoney::class.java, amountDeserializer).create()

        val movement = json.asJsonObject

        return PendingMovement(
                id = movement["_id"].asString,
                net = parseMoney(gson, movement, "net"),
                gross = parseMoney(gson, movement, "gross"),
                tax = parseMoney(gson, movement, "tax"),
                financialCost = parseMoney(gson, movement, "financialCost"),
                commission = parseMoney(gson, movement, "commission"),
                availableAtDate = movement["availableAt"].asString.toDateTime())
    }
}
