/*
 * Builds a PaymentMethodPlan from an object holding a type name, a plans array and the id of the
 * selected plan. Plans are parsed with a fresh default Gson rather than the caller's context, so
 * adapters registered elsewhere do not apply to Plan. The selected id must match a parsed plan, or
 * a JsonParseException is thrown.
 */
package com.telvavel.ixvaza.deserializers

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.model.ixvaza.settings.payment_terms.model.PaymentMethodPlan
import com.model.ixvaza.settings.payment_terms.model.Plan
import java.lang.reflect.Type

class PaymentPlanDeserializer : JsonDeserializer<PaymentMethodPlan> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PaymentMethodPlan {

        val customGson = GsonBuilder().create()

        // The TypeToken keeps the ArrayList<Plan> element type so Gson builds Plan objects rather
        // than generic maps.
        val plansListType = object : TypeToken<ArrayList<Plan>>() {}.type
        val paymentType = json.asJsonObject["type"].asString

        val plansList: ArrayList<Plan> =
            customGson.fromJson(json.asJsonObject["plans"], plansListType)

        val planId = json.asJsonObject["idSelected"].asInt
        var selectedPlan: Plan? = null
        // The loop does not stop at a match, so with repeated ids the last match wins; ids [1, 2,
        // 1] with idSelected 1 select the third plan.
        for (plan in plansList) {
            if (plan.id == (planId)) {
                selectedPlan = plan
            }
        }
        return if (selectedPlan != null) {
            PaymentMethodPlan(
                name = paymentType,
                plans = plansList,
                selectedPlan = selectedPlan
            )
        } else {
            throw JsonParseException("Selected Plan Id is not in the plan list")
        }
    }

}
