/*
 * Turns one JSON object into a FinancingCostPlan: the id is read through
 * getJsonElementOrThrowException as an int, the nested installment object goes to
 * parseInstallment, and assumed is read last. Only id is handled as required; the installment
 * fields and the assumed flag may be absent.
 */
package com.telvavel.ixvaza.deserializers

import com.ixvaza.others.gson.getJsonElementOrThrowException
import com.ixvaza.others.gson.getOptionalBoolean
import com.ixvaza.others.gson.getOptionalDouble
import com.ixvaza.others.gson.getOptionalString
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import financing2.FinancingCostPlan
import financing2.Installment2
import java.lang.reflect.Type

internal class FinancingCostPlanDeserializer : JsonDeserializer<FinancingCostPlan> {

    object Keys {
        object Attrs {
            const val ID = "id"
            const val INSTALLMENT = "installment"
            const val ASSUMED = "assumed"
        }

        object Installment {
            const val NAME = "name"
            const val FINANCIAL_RATE = "financialRate"
        }
    }

    private fun parseInstallment(json: JsonObject?): Installment2 {

        return Installment2(
                json?.getOptionalString(Keys.Installment.NAME),
                json?.getOptionalDouble(Keys.Installment.FINANCIAL_RATE))
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): FinancingCostPlan {

        val jsonObject = json.asJsonObject
        val id = jsonObject.getJsonElementOrThrowException(Keys.Attrs.ID).asInt
        // Gson's getAsJsonObject returns null when the key is missing, so a plan without an
        // installment still gets an Installment2, built with a null name and a null rate.
        val installment = parseInstallment(jsonObject.getAsJsonObject(Keys.Attrs.INSTALLMENT))
        // A missing assumed flag counts as false.
        val assumed = jsonObject.getOptionalBoolean(Keys.Attrs.ASSUMED) ?: false
        return FinancingCostPlan(id, installment, assumed)
    }

}
