/*
 * Turns a GwPaymentPlan into a JSON object with its installments and code; a null plan gives an
 * empty object "{}".
 */
package com.ixvaza.payments.transaction.core.api.gsonAdapter

import com.ixvaza.cps.others.gson.addOptionalProperty
import com.ixvaza.payments.transaction.model.gateway.GwPaymentPlan
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class GwPaymentPlanJsonAdapter : JsonSerializer<GwPaymentPlan> {
    override fun serialize(src: GwPaymentPlan?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        val result = JsonObject()

        src?.run {
            // Both fields go through the optional helper, and unlike several other adapters here
            // no field of the plan is written unconditionally.
            result.addOptionalProperty("installments", this.installments)
            result.addOptionalProperty("code", this.code)
        }

        return result
    }
}
