/*
 * Gson serializer for a cancel request. It flattens GwCancel into one JSON object and hands the
 * nested billing info, context, merchant and payment method to the adapters registered on the
 * serialization context. A null src produces an empty object.
 */
package com.ixvaza.payments.transaction.core.api.gsonAdapter

import com.ixvaza.cps.others.gson.addOptional
import com.ixvaza.cps.others.gson.addOptionalProperty
import com.ixvaza.others.dates.toIso8601String
import com.ixvaza.payments.transaction.model.gateway.GwCancel
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

import org.joda.time.DateTimeZone

internal class GwCancelJsonAdapter : JsonSerializer<GwCancel> {

    override fun serialize(src: GwCancel?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement =
        JsonObject().apply {
            src?.let {
                addProperty("applicationKey", it.applicationKey)
                addOptional("billingInfo", context?.serialize(it.billingInfo))
                // add stores a null result as JSON null, so the context and merchant keys are
                // always present. The optional entries go through addOptional instead.
                add("context", context?.serialize(it.context))
                // The date is always written as ISO 8601 in UTC, while the terminal's zone is sent
                // separately in timeZone.
                addProperty("date", it.date.toIso8601String(DateTimeZone.UTC))
                add("merchant", context?.serialize(it.merchant))
                addProperty("parentRefNumber", it.parentRefNumber)
                addOptional("paymentMethod", context?.serialize(it.paymentMethod))
                addProperty("refNumber", it.refNumber)
                addProperty("terminalId", it.terminalId)
                addProperty("timeZone", it.timeZone)
                addOptionalProperty("externalData", it.externalData)
            }
        }
}
