/*
 * Reads a wrapper object whose data array holds plans, and returns them as a list in array order;
 * an empty array gives an empty list.
 */
package com.telvavel.ixvaza.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import financing2.FinancingCostPlan
import financing2.Installment2
import java.lang.reflect.Type

internal class FinancingCostPlansDeserializer : JsonDeserializer<ArrayList<FinancingCostPlan>> {

    private companion object {
        const val KEY_DATA = "data"
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ArrayList<FinancingCostPlan> {

        val jsonObject = json.asJsonObject
        val jsonObjectArray = jsonObject[KEY_DATA].asJsonArray

        var profiles = ArrayList<FinancingCostPlan>()

        for (jsonObject in jsonObjectArray) {

            var planObject = jsonObject.getAsJsonObject()

            // id and assumed are read directly, so each plan must carry both as primitives.
            val id = planObject.get("id").asInt
            val assumed = planObject.get("assumed").asBoolean
            var installment = planObject.get("installment")

            // The installment element is handed back to Gson, which parses it with whatever
            // adapter it has registered for Installment2.
            val instalmentDeserialized = context.deserialize<Installment2>(installment, Installment2::class.java)

            profiles.add(FinancingCostPlan(id, installment = instalmentDeserialized, assumed = assumed))
        }

        return profiles
    }


}
