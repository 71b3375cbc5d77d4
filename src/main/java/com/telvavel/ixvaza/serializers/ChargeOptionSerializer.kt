/*
 * Sends only the chosen amount option's id, as {"amountId": id}. No other field of Amount2 is
 * serialized.
 */
package com.telvavel.ixvaza.serializers

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import walletpay.MoneyOperationState
import java.lang.reflect.Type

class ChargeOptionSerializer : JsonSerializer<MoneyOperationState.Amount2> {

    companion object {}

    override fun serialize(src: MoneyOperationState.Amount2, typeOfSrc: Type?, context: JsonSerializationContext?):
            JsonElement {
        val jsonObject = JsonObject()
        jsonObject.addProperty("amountId", src.id)

        return jsonObject
    }
}
