/*
 * Builds an Installment2 from a JSON object that holds name and financialRate.
 */
package com.telvavel.ixvaza.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import financing2.Installment2
import java.lang.reflect.Type

internal class InstallmentDeserializer : JsonDeserializer<Installment2> {

    private companion object {
        object Keys {
            const val NAME = "name"
            const val FINANCIAL_RATE = "financialRate"
        }
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext?): Installment2? {
        val jsonObject = json.asJsonObject
        // Both keys are read with get and then converted, so each must be present with a primitive
        // value; because asDouble also parses strings, a rate given as "1.5" still yields 1.5.
        val name = jsonObject.get(Companion.Keys.NAME).asString
        val financialRate = jsonObject.get(Companion.Keys.FINANCIAL_RATE).asDouble

        return Installment2(name, financialRate)
    }


}
