/*
 * Gson serializer that turns a tip amount into a JSON object. It always writes the amount and
 * label keys and passes reference to addOptionalProperty. The serialization context is not used,
 * so no other adapter takes part.
 */
package com.ixvaza.payments.transaction.core.api.gsonAdapter

import com.ixvaza.cps.others.gson.addOptionalProperty
import com.ixvaza.payments.transaction.model.gateway.GwAmount
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

internal class GwAmountTipJsonAdapter : JsonSerializer<GwAmount.Tip> {
    override fun serialize(
        gwAmount: GwAmount.Tip,
        typeOfSrc: Type,
        context: JsonSerializationContext,
    ): JsonElement = JsonObject().apply {
        addProperty("amount", gwAmount.amount)
        addProperty("label", gwAmount.label)
        addOptionalProperty("reference", gwAmount.reference)
    }
}
