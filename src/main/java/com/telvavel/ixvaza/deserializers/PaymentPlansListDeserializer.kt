/*
 * Parses the "data" array of a response into a list of PaymentMethodPlan. Each element goes
 * through PaymentPlanDeserializer via a Gson instance built on each call. One element whose
 * selected id is missing from its own plans makes the whole list fail with JsonParseException.
 */
package com.telvavel.ixvaza.deserializers

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.model.ixvaza.settings.payment_terms.model.PaymentMethodPlan
import java.lang.reflect.Type

class PaymentPlansListDeserializer : JsonDeserializer<ArrayList<PaymentMethodPlan>> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ArrayList<PaymentMethodPlan> {
        val customGson = GsonBuilder().registerTypeAdapter(
            PaymentMethodPlan::class.java,
            PaymentPlanDeserializer()
        ).create()
        val paymentMethodPlanType = object : TypeToken<ArrayList<PaymentMethodPlan>>() {}.type
        // Requires a top-level object with an array under "data"; a bare array throws.
        return customGson.fromJson(json.asJsonObject["data"].asJsonArray, paymentMethodPlanType)
    }
}
